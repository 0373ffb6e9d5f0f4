// Stand-in for the ad SDK's extra-info record of an ad unit or placement rule (the callers name it
// adinfo.AdExtraInfo): the extra info as the config text carries it.
package adinfo;

public class AdExtraInfo {
    public String value;
}
