/*
 * A single, eagerly created holder whose shared, mutable rules list callers fill and read
 * directly.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

/** The ad-block rules RMApplication loads at start. */
public final class AdRuleRegistry {
    private static final AdRuleRegistry INSTANCE = new AdRuleRegistry();

    public final List<String> rules = new ArrayList<>();

    private AdRuleRegistry() {
    }

    public static AdRuleRegistry getInstance() {
        return INSTANCE;
    }
}
