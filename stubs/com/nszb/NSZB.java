// Stand-in for the native request-signing library com.nszb.NSZB (a shared library that can't load
// on the JVM). It has the two calls the app makes; both report failure (a = -1), so requests go out
// without the sign/c_sign headers and answers are passed on as the server sent them.
package com.nszb;

public final class NSZB {
  private NSZB() {
  }

  /** Outcome of a call: a is 0 on success; b and c carry the results. */
  public static final class Result {
    public final int a;
    public final String b;
    public final String c;

    public Result(int a, String b, String c) {
      this.a = a;
      this.b = b;
      this.c = c;
    }
  }

  /** Signs a request (device info, nonce, timestamp, path): b = sign, c = c_sign. */
  public static Result B(String base, String nonce, String timestamp, String path) {
    return new Result(-1, "", "");
  }

  /** Decrypts an answer (sign key, encrypted buffer, user id): b = the plain data JSON. */
  public static Result C(String signKey, String encryptedBuffer, String userId) {
    return new Result(-1, "", "");
  }
}
