// Stand-in for the ad SDK's load outcome (com.optimobi.ads.optAdApi.bean.OptStatus).
package com.optimobi.ads.optAdApi.bean;

public enum OptStatus {
    STATUS_SUCCESS,
    STATUS_FAILED
}
