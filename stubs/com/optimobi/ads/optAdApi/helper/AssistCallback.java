// Stand-in for the ad SDK's host callback (com.optimobi.ads.optAdApi.helper.AssistCallback): the
// SDK asks the app to initialise it again.
package com.optimobi.ads.optAdApi.helper;

public interface AssistCallback {
    void reInitSdk();
}
