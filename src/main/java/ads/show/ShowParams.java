package ads.show;

/**
 * Where and how an ad network adapter is asked to show its ad.
 */
public final class ShowParams {
}
