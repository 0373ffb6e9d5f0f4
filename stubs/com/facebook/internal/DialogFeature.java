// Stand-in for the Facebook SDK's dialog feature (com.facebook.internal.DialogFeature): the intent
// action a share dialog sends and the lowest protocol version of the Facebook app that handles it.
package com.facebook.internal;

public interface DialogFeature {
    String getAction();

    int getMinVersion();
}
