// Stand-in for the ad SDK's network error (com.optimobi.ads.optLib.net.ApiException).
package com.optimobi.ads.optLib.net;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
