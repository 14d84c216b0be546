package com.dorroria.login.entity;

import com.google.b.a.c_2;

import java.util.List;

/**
 * Holds the rights list shown on the first deletion screen and its status; status is boxed, so it
 * may be null.
 */
public class RightsBean {
    @c_2(a = "data")
    private List<String> data;

    @c_2(a = "status")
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
