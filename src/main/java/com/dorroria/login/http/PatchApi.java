package com.dorroria.login.http;

import d.b.d_2;
import d.b.e;
import d.b.n;
import d.b.y;
import d.b_2;

import java.util.Map;

import okhttp3.ad;

/**
 * Each call takes its full target url and a map of fields from the caller.
 */
public interface PatchApi {

    @n
    @e
    b_2<ad> postSmsCode(@y String url, @d_2 Map<String, Object> fields);

    @n
    @e
    b_2<ad> postToken(@y String url, @d_2 Map<String, String> fields);

}
