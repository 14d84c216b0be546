package com.dorroria.login.http;

import d.b.o;
import d.b.y;
import d.b_2;

import okhttp3.ad;

/**
 * The url is the only input, so any parameters must be encoded into it.
 */
public interface PostApi {

    @o
    b_2<ad> postSmsCode(@y String url);

}
