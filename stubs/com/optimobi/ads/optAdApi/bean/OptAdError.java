// Stand-in for the ad SDK's error value (com.optimobi.ads.optAdApi.bean.OptAdError): SDK code,
// network code and message.
package com.optimobi.ads.optAdApi.bean;

public class OptAdError {
    private final int code;
    private final int platformCode;
    private final String msg;

    public OptAdError(int code, int platformCode, String msg) {
        this.code = code;
        this.platformCode = platformCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "OptAdError{code=" + code + ", platformCode=" + platformCode + ", msg=" + msg + "}";
    }
}
