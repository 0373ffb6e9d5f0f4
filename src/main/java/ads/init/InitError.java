/*
 * Wraps the message of a failed ad network start; the private constructor leaves create as the
 * only way to make one.
 */
package ads.init;

/**
 * Why an ad network failed to start.
 */
public final class InitError {
    public final String message;

    private InitError(String message) {
        this.message = message;
    }

    public static InitError create(String message) {
        return new InitError(message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "InitError{" + message + "}";
    }
}
