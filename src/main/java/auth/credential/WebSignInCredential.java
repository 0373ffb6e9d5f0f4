/*
 * Holds the parts of a sign-in credential (provider id, two tokens, a nested credential, a secret,
 * a sign-in method and a tenant id) in immutable fields, and moves them across process boundaries
 * as a SafeParcelable. writeToParcel writes each field under the same numeric id that the
 * annotated constructor reads back through CREATOR, so ids 1 to 7 must stay paired field to
 * parameter. fromWebCredential builds an instance that holds only the nested credential, and copy
 * returns a new instance built from the same field values.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzaay;

import common.Constants;

@SafeParcelable.Class(creator = "WebSignInCredentialCreator")
public final class WebSignInCredential extends AdListLogFormatter {
  /**
   * Rebuilds instances from a parcel through the annotated constructor; this creator's class name
   * must match the one named in the class annotation.
   */
  public static final Parcelable.Creator<WebSignInCredential> CREATOR =
      new WebSignInCredentialCreator();

  @SafeParcelable.Field(id = 1)
  public final String providerId;

  @SafeParcelable.Field(id = 2)
  @Nullable
  public final String idToken;

  @SafeParcelable.Field(id = 3)
  @Nullable
  public final String accessToken;

  @SafeParcelable.Field(id = 4)
  @Nullable
  public final zzaay webCredential;

  @SafeParcelable.Field(id = 5)
  @Nullable
  public final String secret;

  @SafeParcelable.Field(id = 6)
  @Nullable
  public final String signInMethod;

  @SafeParcelable.Field(id = 7)
  @Nullable
  public final String tenantId;

  @SafeParcelable.Constructor
  public WebSignInCredential(
      @SafeParcelable.Param(id = 1) @Nullable String providerId,
      @SafeParcelable.Param(id = 2) @Nullable String idToken,
      @SafeParcelable.Param(id = 3) @Nullable String accessToken,
      @SafeParcelable.Param(id = 4) @Nullable zzaay webCredential,
      @SafeParcelable.Param(id = 5) @Nullable String secret,
      @SafeParcelable.Param(id = 6) @Nullable String signInMethod,
      @SafeParcelable.Param(id = 7) @Nullable String tenantId) {
    // Reads a static value of Constants; the value itself is not used.
    int value = Constants.VALUE;
    // Only providerId is normalised, and a null becomes an empty string. fromWebCredential passes
    // null, so its result has providerId "" while the other fields it passed as null stay null.
    this.providerId = providerId == null ? "" : providerId;
    this.idToken = idToken;
    this.accessToken = accessToken;
    this.webCredential = webCredential;
    this.secret = secret;

    this.signInMethod = signInMethod;
    this.tenantId = tenantId;
  }

  /**
   * Creates a credential that only wraps the given web sign-in credential.
   */
  public static WebSignInCredential fromWebCredential(zzaay webCredential) {
    // Fails immediately with this message when the argument is null, so this factory never builds
    // a wrapper with a null nested credential.
    Preconditions.checkNotNull(webCredential, "Must specify a non-null webSignInCredential");
    return new WebSignInCredential(
        null /* providerId */,
        null /* idToken */,
        null /* accessToken */,
        webCredential,
        null /* secret */,
        null /* signInMethod */,
        null /* tenantId */);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The returned start position must be passed to finishObjectHeader once every field is
    // written, so the header can record the object's length.
    int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
    SafeParcelWriter.writeString(dest, 1, this.providerId, false);
    SafeParcelWriter.writeString(dest, 2, this.idToken, false);
    SafeParcelWriter.writeString(dest, 3, this.accessToken, false);
    // Passes the caller's flags on, so the nested parcelable is written with the same write flags.
    SafeParcelWriter.writeParcelable(dest, 4, this.webCredential, flags, false);
    SafeParcelWriter.writeString(dest, 5, this.secret, false);
    SafeParcelWriter.writeString(dest, 6, this.signInMethod, false);
    SafeParcelWriter.writeString(dest, 7, this.tenantId, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public final AuthCredential copy() {
    return new WebSignInCredential(
        this.providerId,
        this.idToken,
        this.accessToken,
        this.webCredential,
        this.secret,
        this.signInMethod,
        this.tenantId);
  }
}
