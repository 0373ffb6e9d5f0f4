package sysinfo;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The device's locale, as opposed to the one the app may have switched to.
 */
public final class LocaleUtils {
    public static Locale getSystemLocale() {
        if (!Resources.getSystem().getConfiguration().getLocales().isEmpty()) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
