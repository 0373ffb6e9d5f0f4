// Stand-in for Firebase's push service base class (com.google.firebase.messaging.FirebaseMessagingService).
// Nothing pushes to it here; an app subclass gets its callbacks only when something delivers a
// message or a new token to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
