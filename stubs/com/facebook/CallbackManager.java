// Stand-in for the Facebook SDK's result router (com.facebook.CallbackManager): activity results of
// login and share flows are handed to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
