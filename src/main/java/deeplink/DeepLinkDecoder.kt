package deeplink

import android.util.Base64

/**
 * Turns the news payload carried in an attribution deep link (deep_link_sub2) back into its JSON
 * text. The payload is Base64 of the UTF-8 JSON; text that is not Base64 throws
 * IllegalArgumentException, which the caller catches.
 */
object DeepLinkDecoder {
    @JvmStatic
    fun decode(link: String): String = String(Base64.decode(link, Base64.DEFAULT), Charsets.UTF_8)
}
