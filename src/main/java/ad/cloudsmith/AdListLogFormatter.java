package ad.cloudsmith;

import com.optimobi.ads.ad.data.OptAdInfoInner;

import java.util.List;

/**
 * Writes a list of ad units for the tier-tuning log: instance id and weighted eCPM of each.
 */
public class AdListLogFormatter {
    public static String format(List<OptAdInfoInner> adList) {
        if (adList == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < adList.size(); i++) {
            OptAdInfoInner ad = adList.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            if (ad == null) {
                sb.append("null");
            } else {
                sb.append(ad.getInstanceId()).append(':').append(ad.getWeightEcpm());
            }
        }
        return sb.append(']').toString();
    }
}
