/*
 * Pairs a deletion reason's text, fixed at construction, with a checked flag that starts false and
 * that callers toggle through setCheckSelect.
 */
package com.dorroria.login;

/**
 * One deletion reason and whether the user has checked it.
 */
public class ShipsBean {

    private String shipName;
    private boolean checkSelect;

    public ShipsBean(String shipName) {
        this.shipName = shipName;
    }

    public String getShipName() {
        return shipName;
    }

    public boolean getCheckSelect() {
        return checkSelect;
    }

    public void setCheckSelect(boolean checkSelect) {
        this.checkSelect = checkSelect;
    }
}
