package ads.error;

/**
 * Why an ad network adapter failed to load or show an ad.
 */
public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
