// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig). There is
// no config server behind it: the values are the ones the system property
// "newstoday.test.remoteconfig" sets ("key=value;key=value"); without it every key is unset, which
// Remote Config answers with "".
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static volatile FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
        String spec = System.getProperty("newstoday.test.remoteconfig", "");
        for (String pair : spec.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    /** The key's value; "" when the key is unset. */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }
}
