// Stand-in for the ad SDK's public ad info handed to app listeners (com.optimobi.ads.optAdApi.bean.OptAdInfo).
package com.optimobi.ads.optAdApi.bean;

public class OptAdInfo {
}
