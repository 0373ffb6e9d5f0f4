// Stand-in for Google Sign-In options (com.google.android.gms.auth.api.signin.GoogleSignInOptions):
// what the sign-in asks for (id token for a server client id, email, profile, scopes).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    /**
     * The real DEFAULT_SIGN_IN also requests the basic profile; this stub's default asks only for
     * the openid scope, with profile false.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.singleton(new Scope("openid")), null, false, false);

    private final Set<Scope> scopes;
    private final String serverClientId;
    private final boolean email;
    private final boolean profile;

    private GoogleSignInOptions(Set<Scope> scopes, String serverClientId, boolean email, boolean profile) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
        this.serverClientId = serverClientId;
        this.email = email;
        this.profile = profile;
    }

    /** The client id the id token is asked for, or null when no id token is asked for. */
    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {
        private final Set<Scope> scopes;
        private String serverClientId;
        private boolean email;
        private boolean profile;

        public Builder(GoogleSignInOptions options) {
            this.scopes = new HashSet<>(options.scopes);
            this.serverClientId = options.serverClientId;
            this.email = options.email;
            this.profile = options.profile;
        }

        /**
         * This stub overwrites any earlier server client id, where the real builder throws
         * IllegalArgumentException for a second, different one.
         */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.email = true;
            scopes.add(new Scope("email"));
            return this;
        }

        public Builder requestProfile() {
            this.profile = true;
            scopes.add(new Scope("profile"));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, serverClientId, email, profile);
        }
    }
}
