/*
 * Plain holder of a request's status, message and data; callers read message and data through the
 * getters.
 */
package com.dorroria.login.entity;

/**
 * Answer of the captcha and deletion requests; data is the phone number the code was sent to.
 */
public class CaptchaEntity {

    private int status;
    private String message;
    private String data;

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }
}
