package ads.load;

/**
 * What an ad network adapter is asked to load.
 */
public final class LoadParams {
}
