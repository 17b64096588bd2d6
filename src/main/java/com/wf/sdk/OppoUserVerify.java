/*
 * Login verification payload carrying the ssoid and, as built by OppoOlSdk.loginServer, the
 * URL-encoded token, exposed through read-only getters.
 */
package com.wf.sdk;

import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;

public class OppoUserVerify extends BaseChannelUserVerifyRequestData {
    private String ssoid;
    private String token;

    public OppoUserVerify(String ssoid, String token) {
        this.ssoid = ssoid;
        this.token = token;
    }

    public String getSsoid() {
        return ssoid;
    }

    public String getToken() {
        return token;
    }
}
