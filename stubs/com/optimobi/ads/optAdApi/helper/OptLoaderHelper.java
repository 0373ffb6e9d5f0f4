// Stand-in for the ad SDK's loader helper (com.optimobi.ads.optAdApi.helper.OptLoaderHelper). Its
// auto-loaders are the SDK's own; the stand-in SDK runs none, so a reset has none to restart.
package com.optimobi.ads.optAdApi.helper;

public class OptLoaderHelper {
    public static void resetAllAutoLoader() {
    }
}
