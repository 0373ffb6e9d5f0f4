package app.ads.loader;

/**
 * The waterfall strategy: the units are tried best price first and the first ad ends the load.
 */
public abstract class AdLoaderBaseB extends AdLoadAlgorithm {
    public static final int AD_TYPE = 5;

    public AdLoaderBaseB(String placementId) {
        super(placementId);
    }

    @Override
    protected boolean stopAtFirstFill() {
        return true;
    }
}
