package com.dorroria.login.http;

import d.b.c_2;
import d.b.e;
import d.b.h;
import d.b.k;
import d.b.y;
import d.b_2;

import okhttp3.ad;

/**
 * The target is passed per call as url; captcha and remark go in a form-urlencoded body.
 */
public interface DeleteApi {

    @h(a = "DELETE", c = true)
    @e
    @k(a = {
            "Content-Type:application/x-www-form-urlencoded"
    })
    b_2<ad> deleteSmsCode(@y String url, @c_2(a = "captcha") String captcha, @c_2(a = "remark") String remark);
}
