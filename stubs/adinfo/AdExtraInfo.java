// Stand-in for the ad SDK's extra-info record of an ad unit or placement rule (the callers name it
// adinfo.AdExtraInfo): the extra info as the config text carries it, and the rule, experiment and
// placement an ad unit was configured under, which ad events copy.
package adinfo;

public class AdExtraInfo {
    public String value;
    public long ruleId = -1;
    public long abtId = -1;
    public int placementAdType = -1;
    public int localConfig = -1;
    public String placementId = "";
}
