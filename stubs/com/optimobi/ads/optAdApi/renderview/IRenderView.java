// Stand-in for the ad SDK's shown-ad handle (com.optimobi.ads.optAdApi.renderview.IRenderView).
package com.optimobi.ads.optAdApi.renderview;

public interface IRenderView {
    void destroy();
}
