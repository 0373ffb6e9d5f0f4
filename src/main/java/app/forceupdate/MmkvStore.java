/*
 * Holds one lazily created default MMKV instance behind double-checked locking on a volatile
 * field. The library is initialized on first use from the context saved by init.
 */
package app.forceupdate;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

/** 对 MMKV 的轻量封装，负责初始化与安全读取。 */
public final class MmkvStore {
  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  public static volatile MMKV mmkv;
  public static Context context;

  public static MMKV getMmkv() {
    MMKV instance = mmkv;
    if (instance == null) {
      synchronized (MmkvStore.class) {
        instance = mmkv;
        if (instance == null) {
          // If init has not succeeded yet, it is tried here with the last saved context, which is
          // null when init was never called.
          if (!initialized.get()) {
            init(context);
          }
          instance = MMKV.defaultMMKV();
          mmkv = instance;
        }
      }
    }
    return instance;
  }

  public static void init(Context ctx) {
    // compareAndSet lets only the first caller proceed, and a failed MMKV.initialize resets the
    // flag so a later call can retry. The application context is kept so the static field does not
    // hold an activity.
    if (initialized.compareAndSet(false, true)) {
      if (ctx != null) {
        Context app = ctx.getApplicationContext();
        if (app != null) {
          ctx = app;
        }
      }
      context = ctx;
      if (TextUtils.isEmpty(MMKV.rootDir)) {
        try {
          MMKV.initialize(ctx);
        } catch (Throwable ignored) {
          initialized.set(false);
        }
      }
    }
  }

  public static String getSafeString(String key) {
    if (TextUtils.isEmpty(key)) {
      return "";
    }
    try {
      return getMmkv().decodeString(key);
    } catch (Throwable ignored) {
      return "";
    }
  }
}
