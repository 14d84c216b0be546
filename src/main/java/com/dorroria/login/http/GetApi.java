package com.dorroria.login.http;

import com.dorroria.login.entity.RightsBean;

import d.b.f;
import d.b_2;

/**
 * Built once inside HttpsUtils, so calls share the client that adds the login headers.
 */
public interface GetApi {

    @f(a = "/games/rights")
    b_2<RightsBean> getUserRights();

}
