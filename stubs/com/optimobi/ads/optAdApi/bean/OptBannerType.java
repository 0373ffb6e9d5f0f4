// Stand-in for the ad SDK's banner size type (com.optimobi.ads.optAdApi.bean.OptBannerType); the app
// only passes it along.
package com.optimobi.ads.optAdApi.bean;

public enum OptBannerType {
}
