/*
 * Gson-mapped reply holding a list of rights strings and a status code; LogoutShipsActivity turns
 * it back into JSON and shows the data when the status is 1.
 */
package com.dorroria.login.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RightsBean {
    @SerializedName("data")
    private List<String> data;

    @SerializedName("status")
    private Integer status;

    public List<String> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
