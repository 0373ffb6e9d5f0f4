package app.ads.loader;

import android.content.Context;

import com.optimobi.ads.optBean.net.AdPlacementData;

/**
 * The mix-lite strategy: the first ad ends the load, and the next load goes on with the units left
 * untried (a partial load); only when none is left are the rule's units picked afresh.
 */
public abstract class AdLoaderBaseC extends AdLoadAlgorithm {
    public static final int AD_TYPE = 5;

    public AdLoaderBaseC(String placementId) {
        super(placementId);
    }

    @Override
    protected boolean stopAtFirstFill() {
        return true;
    }

    @Override
    protected void startLoad(Context context, AdPlacementData.AdPlacementRule placementRule) {
        boolean hasUnitsLeft;
        synchronized (loadList) {
            hasUnitsLeft = !loadList.isEmpty() && placementRule == rule;
        }
        if (hasUnitsLeft) {
            new LocalLoadCallback(this, context).onLoaded(loadList);
        } else {
            super.startLoad(context, placementRule);
        }
    }
}
