package codec;

/**
 * Entry point of the app's hidden strings. The strings stay hidden here: no decoding is done and
 * the text is returned as given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
