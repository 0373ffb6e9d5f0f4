// Stand-in for the ad SDK's error list (com.optimobi.ads.optAdApi.bean.OptAdErrorEnum).
package com.optimobi.ads.optAdApi.bean;

public enum OptAdErrorEnum {
    ERROR_LOAD_NO_CONFIG(1001, "no config for this placement"),
    ERROR_LOAD_NO_FILL(1002, "no ad network filled the placement"),
    ERROR_SHOW_ERROR_NO_AD(2001, "no ad ready to show");

    private final int code;
    private final String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
