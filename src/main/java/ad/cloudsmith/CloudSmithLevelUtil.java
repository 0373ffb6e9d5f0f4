/*
 * Chooses which ad units of a placement rule to request, and keeps two stored tiers per placement
 * and platform: tier 0 (first) and tier 1 (second). Each tier points at one candidate in a list
 * ranked by weighted eCPM, and the tiers move up or down that list. collectRuleAds merges each
 * platform's groups and passes platforms with detection enabled through buildPriorityList.
 * buildPriorityList takes the first three ads as fixed high, mid and low tiers and picks tier
 * units from the rest, using predicted eCPMs held in CloudSmithStore. When a tier's unit finishes
 * loading, onAdLoadNotify hands the result to onRequestResult, which counts it on the tier's
 * CloudSmithBean and then calls levelUp, moves the tier one candidate down, or saves the bean.
 * Tiers and predictions live in CloudSmithStore, so what one call stores is what the next
 * buildPriorityList reads, and the static adjusted flag is raised on many of the paths that store
 * or clear them.
 */
package ad.cloudsmith;

import android.content.Context;
import android.util.Pair;

import com.optimobi.ads.ad.data.GroupData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.admanager.wf.CloudSmithBean;
import com.optimobi.ads.optBean.net.AdPlacementData;
import store.CloudSmithStore;
import ads.config.AdConfigManager;
import appcore.AppConfigHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CloudSmithLevelUtil {
    /**
     * Raised to true by several paths below that store a new tier bean or clear stored tiers and
     * predictions; this class never assigns false to it.
     */
    public static boolean adjusted;

    /**
     * Sorts adList in place by getWeightEcpm, highest first, and returns the same list, or null
     * for a null list; a null element counts as weight 0.0. For weights 1.0, 3.0, 2.0 the result
     * is 3.0, 2.0, 1.0. Because Collections.sort is stable, equal weights keep their incoming
     * order, and sorting a subList view reorders that stretch of its backing list.
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> adList) {
        if (adList == null) {
            return null;
        }
        Collections.sort(adList, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner o1, OptAdInfoInner o2) {
                double ecpm1 = 0.0;
                double ecpm2 = 0.0;
                if (o1 != null) {
                    ecpm1 = o1.getWeightEcpm();
                }
                if (o2 != null) {
                    ecpm2 = o2.getWeightEcpm();
                }
                // Returning 1 when o2 weighs more puts o1 after it, which gives descending order;
                // comparing the difference instead of casting it to int keeps a gap such as 0.3
                // from truncating to 0.
                if (ecpm2 - ecpm1 > 0) {
                    return 1;
                } else if (ecpm2 - ecpm1 < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return adList;
    }

    /**
     * 按平台从规则中取广告列表
     */
    public static List<OptAdInfoInner> getRuleAdsByPlatform(AdPlacementData.AdPlacementRule rule,int platform) {
        // Builds the merged ad list of one platform from the rule's groups, where a group's
        // platform is the platform id of its first ad. The list is returned only if at least one
        // matching group has detection enabled; otherwise, and when the rule has no groups, the
        // result is an empty new list. Callers here treat its first three entries as the fixed
        // high, mid and low tiers and the rest as candidates.
        ArrayList<OptAdInfoInner> ruleAds = new ArrayList<>();
        final ArrayList<Integer> detectPlatforms = new ArrayList<>();
        Map<Integer, List<OptAdInfoInner>> detectAdsMap = new HashMap<>();
        if (rule.getGroups() == null || rule.getGroups().isEmpty()) {
            return ruleAds;
        }
        for (GroupData group : rule.getGroups()) {
            if (group.getAdList() == null || group.getAdList().isEmpty()) {
                continue;
            }
            // Null or empty lists were skipped above, so get(0) always has an element; a group
            // whose first ad belongs to another platform is skipped whole, whatever platforms its
            // later ads carry.
            int platformId = group.getAdList().get(0).getPlatformId();
            if(platform != platformId){
                continue;
            }
            boolean needDetection = isDetectionEnabled(group);
            if (needDetection) {
                detectPlatforms.add(platformId);
            }
            // The first matching group's list is copied into a new ArrayList, so later addAll
            // calls never change the group's own list. Each further group is merged in: a
            // detection group's ads go to the front, others to the back. For G1 (plain, ads a,b)
            // then G2 (detection, ads c,d) the merged list is c,d,a,b.
            if (detectAdsMap.containsKey(platformId) && detectAdsMap.get(platformId) != null) {
                if (needDetection) {
                    detectAdsMap.get(platformId).addAll(0, group.getAdList());
                } else {
                    detectAdsMap.get(platformId).addAll(group.getAdList());
                }
            } else {
                ArrayList<OptAdInfoInner> groupAdList = new ArrayList<>(group.getAdList());
                detectAdsMap.put(platformId, groupAdList);
            }
        }
        // Only platforms with a detection group take part; if no matching group had detection
        // enabled, the ads collected above are dropped and the empty list is returned.
        if (!detectPlatforms.isEmpty()) {
            if (detectAdsMap.get(platform) == null) {
                return ruleAds;
            }
            ruleAds.addAll(detectAdsMap.get((platform)));
        }
        return ruleAds;
    }

    /**
     * 处理新wf请求结果回调
     */
    public static void onRequestResult(boolean isSucceeded, UUID uuid, OptAdInfoInner optInfoInner, CloudSmithBean bean, int level) {
        // Handles the load result of the unit held at tier level, which is 0 or 1 and is logged
        // one-based as _level. The outcome is first counted on bean. needLevelUp is checked before
        // needLevelDown, so when both hold only the move up happens. A move down picks the
        // candidate right after the current unit in the weight-ranked list, which has equal or
        // lower weighted eCPM. When neither move is needed, the updated bean is written back to
        // its tier.
        if (optInfoInner != null) {
            int _level = level + 1;
            String placementId = optInfoInner.getPlacementId();
            if (isSucceeded) {
                bean.onRequestSuccess();
                AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + _level + "档 请求成功，当前请求次数：" + bean.getRequestCount() + " 最近4次成功率：" + bean.getCurrentRate());
            } else {
                bean.onRequestFailed();
                AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + _level + "档请求失败，当前请求次数：" + bean.getRequestCount() + " 最近4次成功率：" + bean.getCurrentRate());
            }

            // levelUp rebuilds the candidate list itself and stores its own replacement bean, so
            // the bean updated above is not written back by this method on this path.
            if (bean.needLevelUp()) {//升了
                AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + _level + "档 发生升级");
                levelUp(uuid, optInfoInner, level);
            } else if (bean.needLevelDown()) {//要降级了
                AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + _level + "档 发生降级");
                String _placementId = optInfoInner.getPlacementId();
                int platform = optInfoInner.getPlatformId();
                Context context = AppConfigHolder.getInstance().getContext();
                // The rule is looked up again by placement id through the application context
                // instead of being passed in; with no rule for the placement nothing changes and
                // the bean is not saved.
                AdPlacementData.AdPlacementRule rule = AdConfigManager.getInstance().getPlacementRule(context, _placementId);
                if (rule != null) {
                    List<OptAdInfoInner> ruleAdsList = null;
                    //判断细节颗粒度是否配置了该平台广告
                    ruleAdsList = getRuleAdsByPlatform(rule,platform);
                    // The first three ads are the fixed high, mid and low tiers and never act as
                    // tier candidates; with three or fewer ads there is nothing to move to.
                    if (ruleAdsList.size() <= 3) {
                        return;
                    }

                    //待添加的广告列表
                    List<OptAdInfoInner> adList = (List<OptAdInfoInner>) ruleAdsList.subList(3, ruleAdsList.size());

                    sortByWeightEcpm(adList);
                    AdLog.d("algorithm", new StringBuilder().append("[新CS][升降级][").append(_placementId).append("] 待选择列表：").append(AdListLogFormatter.format(adList)).toString());
                    int pos = -1;
                    // Finds the unit that just loaded among the candidates by instance id; pos
                    // stays -1 when it is not one of them, for example when it sits in the first
                    // three fixed slots.
                    for (int i = 0; i < adList.size(); i++) {
                        if (adList.get(i) != null && adList.get(i).getInstanceId() == optInfoInner.getInstanceId()) {
                            pos = i;
                            break;
                        }
                    }
                    // A unit that is no longer a candidate cannot move, so its tier is cleared by
                    // storing null at this level.
                    if (pos == -1) {
                        AdLog.d("algorithm", "[新CS][升降级][" + _placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
                        CloudSmithStore.setBean(_placementId, platform, level, null);
                        return;
                    }
                    // At the end of the list, or before a null entry, the tier stays where it is,
                    // and on these two paths the updated bean is not saved either.
                    if (pos >= adList.size() - 1) { // 是最后一级，降无可降
                        AdLog.d("algorithm", "[新CS][升降级][" + _placementId + "] 是最后级，降无可降，返回");
                    } else if (adList.get(pos + 1) == null) { // 下一级为null
                        AdLog.d("algorithm", "[新CS][升降级][" + _placementId + "] 下一级为空，返回");
                    } else {
                        // Tier 0 and tier 1 are kept on different units, so a move down onto the
                        // candidate the other tier holds is refused. Example: candidates A,B,C
                        // with tier 0 on A and tier 1 on B; tier 0 cannot drop to B and stays on
                        // A.
                        if (level == 0) { // 最上层 第二层被占的话 直接返回不降级
                            CloudSmithBean targetBean = CloudSmithStore.getBean(_placementId, platform, 1);
                            if (targetBean != null && adList.get(pos + 1).getInstanceId() == targetBean.getInstanceId()) {
                                AdLog.d("algorithm", "[新CS][升降级][" + _placementId + "] 下一级被占，返回");
                                return;
                            }
                        } else if (level == 1) { // 第二层 第一层被占的话 直接返回不降级
                            CloudSmithBean targetBean = CloudSmithStore.getBean(_placementId, platform, 0);
                            if (targetBean != null && adList.get(pos + 1).getInstanceId() == targetBean.getInstanceId()) {
                                AdLog.d("algorithm", "[新CS][升降级][" + _placementId + "] 下一级被占，返回");
                                return;
                            }
                        }
                        // 能降 降一级
                        CloudSmithBean cloudSmithBean = new CloudSmithBean();
                        AdLog.d("algorithm", new StringBuilder().append("[新CS][升降级][").append(_placementId).append("] 降到下一级：").append(adList.get(pos + 1).getInstanceId()).toString());
                        // The new bean receives only placement, platform and the next candidate's
                        // instance id; nothing from the old bean, such as its request counts, is
                        // copied into it.
                        cloudSmithBean.setInfo(_placementId, platform, adList.get(pos + 1).getInstanceId());
                        CloudSmithStore.setBean(_placementId, platform, level, cloudSmithBean);
                        rule.getRuleId();
                        String extraInfo = rule.getAdExtraInfo().value;
                        adjusted = true;
                    }
                }
            } else {
                // 未升降级，保存bean
                CloudSmithStore.setBean(optInfoInner.getPlacementId(), optInfoInner.getPlatformId(), level, bean);
            }
        }
    }


    /**
     * 收集规则广告
     */
    public static List collectRuleAds (AdPlacementData.AdPlacementRule rule){
        // Builds the full request list for a rule. Groups are merged per platform as in
        // getRuleAdsByPlatform, but for every platform at once. Platforms with at least one
        // detection group are reduced to tiers by buildPriorityList, other platforms contribute
        // their merged list unchanged, and the union is sorted by weighted eCPM, highest first.
        // With no groups, Collections.emptyList is returned, which cannot be added to.
        if (rule.getGroups() == null || rule.getGroups().isEmpty()) {
            rule.getGroups();
            return Collections.emptyList();
        }

        List<OptAdInfoInner> finalResult = new ArrayList<>();
        List<Integer> detectPlatforms = new ArrayList<>();
        Map<Integer, List<OptAdInfoInner>> detectAdsMap = new HashMap<>();

        if (rule.getGroups() != null && !rule.getGroups().isEmpty()) {
            for (GroupData group : rule.getGroups()) {
                if (group.getAdList() == null || group.getAdList().isEmpty()) {
                    continue;
                }
                // As in getRuleAdsByPlatform, the first ad decides the group's platform.
                int platformId = group.getAdList().get(0).getPlatformId();
                boolean needDetection = isDetectionEnabled(group);

                if (needDetection) {
                    detectPlatforms.add(platformId);
                }

                // A detection group's ads go to the front of the platform's merged list, and
                // buildPriorityList takes the first three entries as the fixed tiers, so this
                // ordering decides which units fill them.
                if (detectAdsMap.containsKey(platformId) && detectAdsMap.get(platformId) != null) {
                    if (needDetection) {
                        detectAdsMap.get(platformId).addAll(0, group.getAdList());
                    } else {
                        detectAdsMap.get(platformId).addAll(group.getAdList());
                    }
                } else {
                    ArrayList<OptAdInfoInner> groupAdList = new ArrayList<>(group.getAdList());
                    detectAdsMap.put(platformId, groupAdList);
                }
            }
        }

        // HashMap iteration order is unspecified, but the final sort orders the result by weighted
        // eCPM; only ads of equal weight keep the order in which their platforms were visited.
        for (Map.Entry<Integer, List<OptAdInfoInner>> entry : detectAdsMap.entrySet()) {
            int platform = entry.getKey();
            List<OptAdInfoInner> adlist = entry.getValue();
            if (detectPlatforms.contains(platform)) {
                // buildPriorityList may sort and remove entries of adlist through a subList view;
                // adlist is the copy made above, so the rule's groups are untouched.
                List<OptAdInfoInner> result = buildPriorityList(adlist);
                finalResult.addAll(result);
            } else {
                finalResult.addAll(adlist);
            }
        }

        // The list sorted and returned is finalResult itself and is never null here; its first
        // element's placement id only labels the log line.
        List list = sortByWeightEcpm(finalResult);
        String pID = "";
        if (list != null && !list.isEmpty()) {
            pID = ((OptAdInfoInner) list.get(0)).getPlacementId();
        }
        AdLog.d("algorithm", new StringBuilder().append("[新CS][").append(pID).append("] 最终返回列表：").append(AdListLogFormatter.format(list)).toString());
        return list;
    }

    /**
     * 获取 ad 是否开启细节供利颗粒度
     */
    public static boolean isDetectionEnabled(GroupData group) {
        // A group counts as detection-enabled only when its setting exists and getEnableDetection
        // returns exactly 1; a missing setting means disabled.
        return group.getAdGroupSetting() != null && group.getAdGroupSetting().getEnableDetection() == 1;
    }


    /**
     * Walks adList in order and returns the last ad reached before the first one whose real eCPM
     * is below floor. If the first ad is already below floor, that first ad is returned, so the
     * result is null only for a null or empty list. Example with real eCPMs 8, 5, 3: floor 4 gives
     * 5, floor 10 gives 8, floor 1 gives 3. Callers pass lists sorted by weighted eCPM while this
     * compares real eCPM, so the scan stops at the first drop below floor in that order.
     */
    public static OptAdInfoInner findAdByFloor(double floor, List<OptAdInfoInner> adList) {
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        OptAdInfoInner lastAd = adList.get(0);
        for (OptAdInfoInner ad : adList) {
            if (ad.getRealEcpm() < floor) {
                return lastAd;
            } else {
                lastAd = ad;
            }
        }
        return lastAd;
    }

    /**
     * Returns the first ad whose instance id equals the bean's, or null when the list is null or
     * empty or no ad matches.
     */
    public static OptAdInfoInner findAdByInstanceId(CloudSmithBean bean, List<OptAdInfoInner> adList) {
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        long instanceId = bean.getInstanceId();
        for (OptAdInfoInner ad : adList) {
            if (instanceId == ad.getInstanceId()) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Returns the ad matching the bean's instance id together with the ad right after it, or null
     * when adList is null, empty or has no match. In a returned pair, first is always the match
     * and second is null when the match is the last ad. Example: for A,B,C and a bean on B the
     * pair is (B,C); for a bean on C it is (C,null). buildPriorityList uses second as the
     * protection unit below tier 0.
     */
    public static Pair<OptAdInfoInner, OptAdInfoInner> findAdjacentPair(
            CloudSmithBean bean, List<OptAdInfoInner> adList) {
        OptAdInfoInner first = null;
        OptAdInfoInner second = null;
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        long instanceId = bean.getInstanceId();
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i) != null && adList.get(i).getInstanceId() == instanceId) {
                first = adList.get(i);
                if (i + 1 < adList.size()) {
                    second = adList.get(i + 1);
                }
                return new Pair<>(first, second);
            }
        }
        return null;
    }

    /**
     * 为开启细节颗粒度的平台选出高中低三档及候选档
     *
     * @param adList 同一平台的广告单元列表
     */
    public static List buildPriorityList(List<OptAdInfoInner> adList){
        // For one platform, returns the units to request. With three or fewer ads it returns all
        // of them; otherwise it returns a selection of the three fixed tiers plus units picked
        // from the remaining candidates. The stored tier beans choose one of four cases: both
        // tiers decided, only tier 0, only tier 1, or neither. Before that, empty tiers may be
        // seeded from floors derived from the low tier's prediction. Several paths store new beans
        // or reset all three predictions and both tiers. The result is not sorted; collectRuleAds
        // sorts it.
        List<OptAdInfoInner> finalResult = new ArrayList<>();
        int platformId = 0;
        String placementId = "";
        //数量不超过三个的直接拉全
        if(adList.size() <= 3) {
            if(adList.size() > 0) {
                placementId = adList.get(0).getPlacementId();
                platformId = adList.get(0).getPlatformId();
            }

            finalResult.addAll (adList);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 配置小于三个，拉全配置");

        }else {
            //三个以上开始选择三个坑位
            OptAdInfoInner levelHighOfferInfo = adList.get(0);
            // The first three ads of the merged list act as the fixed high, mid and low tiers, and
            // their predicted eCPMs, read from the store by instance id, set every floor below.
            // They are read before the try so the catch block can still fall back to them.
            OptAdInfoInner levelMidOfferInfo = adList.get(1);
            OptAdInfoInner levelLowOfferInfo = adList.get(2);
            try {
                double predictHighEcpm = CloudSmithStore.getPredictEcpm(levelHighOfferInfo.getInstanceId());
                double predictMidEcpm = CloudSmithStore.getPredictEcpm(levelMidOfferInfo.getInstanceId());
                double predictLowEcpm = CloudSmithStore.getPredictEcpm(levelLowOfferInfo.getInstanceId());

                placementId = levelHighOfferInfo.getPlacementId();
                platformId =levelHighOfferInfo.getPlatformId();
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");

                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob高：" + levelHighOfferInfo.getInstanceId() + " Admob高价格：" + predictHighEcpm);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob中：" + levelMidOfferInfo.getInstanceId() + " Admob中价格：" + predictMidEcpm);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob低：" + levelLowOfferInfo.getInstanceId() + " Admob低价格：" + predictLowEcpm);

                // backupList is a view over adList from index 3, so the sort and every remove
                // below also reorder or delete entries of the caller's adList. Candidates are
                // ranked by weighted eCPM, highest first, so a later position means a cheaper
                // tier.
                List<OptAdInfoInner> backupList = adList.subList(3, adList.size());
                sortByWeightEcpm(backupList);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 待选择列表：" + AdListLogFormatter.format(backupList));

                // Each bean names the candidate instance chosen for that tier in an earlier call;
                // null means the tier is not yet decided.
                CloudSmithBean levelHighBean = CloudSmithStore.getBean(placementId, platformId, 0);
                CloudSmithBean levelMidBean = CloudSmithStore.getBean(placementId, platformId, 1);

                // 误差范围
                double scope = 1e-12;

                // 通过floor选择坑位
                if (predictLowEcpm > scope) {
                    // A prediction at or below 1e-12 counts as missing. When the low tier has a
                    // price, an undecided tier 1 with no mid price is seeded at floor low*2. An
                    // undecided tier 0 with no high price is seeded at floor mid*2, or low*4 when
                    // mid is missing too; for low 0.5 and no mid those floors are 1.0 and 2.0.
                    // Seeded beans are stored at once and kept in the local variables, so the case
                    // chosen below already counts them.
                    if (predictMidEcpm <= scope && levelMidBean == null) {
                        OptAdInfoInner levelMidOffer = findAdByFloor(predictLowEcpm * 2, backupList);
                        if (levelMidOffer != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过floor找到第二档，找到：" + levelMidOffer.getInstanceId());
                            levelMidBean = new CloudSmithBean();
                            levelMidBean.setInfo(placementId, platformId, levelMidOffer.getInstanceId());
                            CloudSmithStore.setBean(placementId, platformId, 1, levelMidBean);
                        }
                    }
                    if (predictHighEcpm <= scope && levelHighBean == null) {
                        double floor = predictMidEcpm <= scope ? predictLowEcpm * 4 : predictMidEcpm * 2;
                        OptAdInfoInner levelHighOffer = findAdByFloor(floor, backupList);
                        // Tier 0 is not seeded onto the unit tier 1 already holds, which keeps the
                        // two tiers apart.
                        if (levelHighOffer != null && (levelMidBean == null || levelMidBean.getInstanceId() != levelHighOffer.getInstanceId())) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过medium or floor找到第一档，找到：" + levelHighOffer.getInstanceId());
                            levelHighBean = new CloudSmithBean();
                            levelHighBean.setInfo(placementId, platformId, levelHighOffer.getInstanceId());
                            CloudSmithStore.setBean(placementId, platformId, 0, levelHighBean);
                        }
                    }
                }

                // 按已有的预测价补全高中低三档的预测价
                if (predictHighEcpm > scope) {
                    // Each fixed tier gets its own prediction if present, otherwise one derived
                    // from the nearest known tier: high = mid*4/3 or low*2, mid = high*2/3 or
                    // low*4/3, low = mid*2/3 or high/2. Example with only low at 0.6: high 1.2,
                    // mid 0.8, low 0.6. The local predict values are not updated, so later checks
                    // still compare against the stored originals.
                    levelHighOfferInfo.setAndRestorePredictEcpm(predictHighEcpm);
                } else if (predictMidEcpm > scope) {
                    levelHighOfferInfo.setAndRestorePredictEcpm(predictMidEcpm / 3.0 + predictMidEcpm);
                } else if (predictLowEcpm > scope) {
                    levelHighOfferInfo.setAndRestorePredictEcpm(predictLowEcpm * 2.0);
                }
                if (predictMidEcpm > scope) {
                    levelMidOfferInfo.setAndRestorePredictEcpm(predictMidEcpm);
                } else if (predictHighEcpm > scope) {
                    levelMidOfferInfo.setAndRestorePredictEcpm(predictHighEcpm - predictHighEcpm / 3.0);
                } else if (predictLowEcpm > scope) {
                    levelMidOfferInfo.setAndRestorePredictEcpm(predictLowEcpm / 3.0 + predictLowEcpm);
                }
                if (predictLowEcpm > scope) {
                    levelLowOfferInfo.setAndRestorePredictEcpm(predictLowEcpm);
                } else if (predictMidEcpm > scope) {
                    levelLowOfferInfo.setAndRestorePredictEcpm(predictMidEcpm - predictMidEcpm / 3.0);
                } else if (predictHighEcpm > scope) {
                    levelLowOfferInfo.setAndRestorePredictEcpm(predictHighEcpm / 2.0);
                }

                // Case 1, both tiers decided: tier 0's unit, an optional protection unit and tier
                // 1's unit are requested. A fixed tier is added where a decided unit is missing or
                // where tier 1 is priced above the mid prediction. The fixed low tier is always
                // added last.
                if (levelHighBean != null && levelMidBean != null) { // 第一档第二档都已确定
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档第二档");
                    Pair<OptAdInfoInner, OptAdInfoInner> levelHMPair = findAdjacentPair(levelHighBean, backupList);
                    if (levelHMPair != null) {
                        OptAdInfoInner levelhigh = levelHMPair.first;
                        if (levelhigh != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + levelhigh.getInstanceId());
                            backupList.remove(levelhigh);
                            finalResult.add(levelhigh);
                            // A tier 0 unit priced under the low tier's prediction zeroes all
                            // three predictions and clears both tiers, so the next call starts
                            // from the fixed tiers again; the unit is still requested in this
                            // call. Example: low predicted 1.0 and tier 0 real 0.8 trigger the
                            // reset.
                            if (levelhigh.getRealEcpm() < predictLowEcpm) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                                CloudSmithStore.setPredictEcpm(levelHighOfferInfo.getInstanceId(), 0.0);
                                CloudSmithStore.setPredictEcpm(levelMidOfferInfo.getInstanceId(), 0.0);
                                CloudSmithStore.setPredictEcpm(levelLowOfferInfo.getInstanceId(), 0.0);

                                CloudSmithStore.setBean(placementId, platformId, 0, null);
                                CloudSmithStore.setBean(placementId, platformId, 1, null);
                                adjusted = true;
                            }
                        } else { // 第一档没找到 添加Admob高
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                            CloudSmithStore.setBean(placementId, platformId, 0, null);
                            finalResult.add(levelHighOfferInfo);
                            adjusted = true;
                        }

                        // The local beans are still used after a reset above, so this call still
                        // places the tier 1 and protection units even though the store no longer
                        // holds the tiers.
                        OptAdInfoInner levelMidOffer = findAdByInstanceId(levelMidBean, backupList);

                        // levelUp marks a tier 0 bean for protection when it moves tier 0 up; a
                        // protected tier 0 also requests the unit just below it, unless that unit
                        // is tier 1's own, which is added next anyway.
                        boolean protect = levelHighBean.isNeedProtect();
                        if (protect) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                            OptAdInfoInner levelLvlOffer = levelHMPair.second;
                            if (levelLvlOffer != null) {
                                if ((levelMidOffer == null) || (levelMidOffer.getInstanceId() != levelLvlOffer.getInstanceId())) { // 保护wf和找到的中档不是同一个wf，添加保护wf
                                    backupList.remove(levelLvlOffer);
                                    finalResult.add(levelLvlOffer);
                                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加保护档：" + levelLvlOffer.getInstanceId());
                                } else {
                                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 保护档与第二档重合，不添加");
                                }
                            } else {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                            }
                        }

                        // 没找到中档，添加Admob中，还原中档
                        if (levelMidOffer != null) {
                            backupList.remove(levelMidOffer);
                            finalResult.add(levelMidOffer);
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + levelMidOffer.getInstanceId());

                            // This overrides the high value derived earlier from mid or low; for a
                            // tier 1 real eCPM of 3.0 the fixed high tier becomes 4.0.
                            if (predictHighEcpm <= 1e-12) {
                                // Admob高无预测价时，按第二档价格的4/3设置
                                levelHighOfferInfo.setAndRestorePredictEcpm(levelMidOffer.getRealEcpm() + levelMidOffer.getRealEcpm() / 3.0);
                            }
                            // The two price checks are independent: a tier 1 unit above the mid
                            // prediction also brings in the fixed mid tier, and one below the low
                            // prediction resets all predictions and both tiers as described for
                            // tier 0.
                            if(levelMidOffer.getRealEcpm() > predictMidEcpm){
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比Admob中高，添加Admob中");
                                finalResult.add(levelMidOfferInfo);
                            }

                            if(levelMidOffer.getRealEcpm() < predictLowEcpm){
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                                CloudSmithStore.setPredictEcpm(levelHighOfferInfo.getInstanceId(), 0.0);
                                CloudSmithStore.setPredictEcpm(levelMidOfferInfo.getInstanceId(), 0.0);
                                CloudSmithStore.setPredictEcpm(levelLowOfferInfo.getInstanceId(), 0.0);

                                CloudSmithStore.setBean(placementId, platformId, 0, null);
                                CloudSmithStore.setBean(placementId, platformId, 1, null);
                                adjusted = true;
                            }
                        } else {
                            // Tier 1's unit is no longer among the candidates, so the tier is
                            // cleared and the fixed mid tier is requested in its place.
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                            CloudSmithStore.setBean(placementId, platformId, 1, null);
                            finalResult.add(levelMidOfferInfo);
                            adjusted = true;
                        }
                    } else {
                        // Tier 0's unit is not among the candidates, so only tier 0 is cleared and
                        // the fixed high tier is requested; tier 1 is not examined on this path,
                        // and only the fixed high and low tiers come from this platform.
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                        CloudSmithStore.setBean(placementId, platformId, 0, null);
                        finalResult.add(levelHighOfferInfo);
                        adjusted = true;
                    }

                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    finalResult.add(levelLowOfferInfo);
                    return finalResult;
                } else if (levelHighBean != null) { // 第一档得到了确认，第二档位置未确认
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档，第二档未确定");
                    Pair<OptAdInfoInner, OptAdInfoInner> levelMLPair = findAdjacentPair(levelHighBean, backupList);
                    if (levelMLPair != null) {
                        OptAdInfoInner levelhigh = levelMLPair.first;
                        if (levelhigh != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + levelhigh.getInstanceId());
                            backupList.remove(levelhigh);
                            finalResult.add(levelhigh);
                            if (levelhigh.getRealEcpm() < predictLowEcpm) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                                CloudSmithStore.setPredictEcpm(levelHighOfferInfo.getInstanceId(), 0.0);
                                CloudSmithStore.setPredictEcpm(levelMidOfferInfo.getInstanceId(), 0.0);
                                CloudSmithStore.setPredictEcpm(levelLowOfferInfo.getInstanceId(), 0.0);

                                CloudSmithStore.setBean(placementId, platformId, 0, null);
                                CloudSmithStore.setBean(placementId, platformId, 1, null);
                                adjusted = true;
                            }
                        } else { // 第一档没找到 添加Admob高
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                            CloudSmithStore.setBean(placementId, platformId, 0, null);
                            finalResult.add(levelHighOfferInfo);
                            adjusted = true;
                        }

                        // The protection unit is added here without comparing it with tier 1,
                        // because tier 1 is chosen only afterwards from what remains in
                        // backupList.
                        if (levelHighBean.isNeedProtect()) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                            OptAdInfoInner levelMidOffer = levelMLPair.second;
                            if (levelMidOffer != null) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "]] 添加保护档：" + levelMidOffer.getInstanceId());
                                backupList.remove(levelMidOffer);
                                finalResult.add(levelMidOffer);
                            } else {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                            }
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                        CloudSmithStore.setBean(placementId, platformId, 0, null);
                        finalResult.add(levelHighOfferInfo);
                        adjusted = true;
                    }

                    if (predictMidEcpm > scope) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                        // Units already taken for tier 0 or protection were removed from
                        // backupList above, so neither can also be picked as tier 1.
                        OptAdInfoInner levelMidOffer = findAdByFloor(predictMidEcpm, backupList);
                        if (levelMidOffer != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + levelMidOffer.getInstanceId());
                            backupList.remove(levelMidOffer);
                            finalResult.add(levelMidOffer);
                            if (predictHighEcpm <= 1e-12) {
                                // Admob高无预测价时，按第二档价格的4/3设置
                                double originalEcpm = levelMidOffer.getRealEcpm();
                                levelHighOfferInfo.setAndRestorePredictEcpm(levelMidOffer.getRealEcpm() / 3.0 + originalEcpm);
                            }
                            CloudSmithBean cloudSmithBean = new CloudSmithBean();
                            cloudSmithBean.setInfo(placementId, platformId, levelMidOffer.getInstanceId());
                            CloudSmithStore.setBean(placementId, platformId, 1, cloudSmithBean);
                            adjusted = true;
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                        }
                    }
                    // 添加Admob Mid
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                    // 添加Admob Low
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    finalResult.add(levelMidOfferInfo);
                    finalResult.add(levelLowOfferInfo);
                    return finalResult;
                } else if (levelMidBean != null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第二档，第一档未确定");
                    if (predictHighEcpm > scope) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner levelhigh = findAdByFloor(predictHighEcpm, backupList);
                        // A floor pick equal to tier 1's unit is rejected so the tiers stay apart;
                        // the fixed high tier is requested instead and tier 0 stays undecided.
                        if (levelhigh != null && levelhigh.getInstanceId() != levelMidBean.getInstanceId()) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + levelhigh.getInstanceId());
                            backupList.remove(levelhigh);
                            finalResult.add(levelhigh);
                            CloudSmithBean cloudSmithBean = new CloudSmithBean();
                            cloudSmithBean.setInfo(placementId, platformId, levelhigh.getInstanceId());
                            CloudSmithStore.setBean(placementId, platformId, 0, cloudSmithBean);
                            adjusted = true;
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                            finalResult.add(levelHighOfferInfo);
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                        finalResult.add(levelHighOfferInfo);
                    }

                    OptAdInfoInner levelMidOffer = findAdByInstanceId(levelMidBean, backupList);
                    if (levelMidOffer != null) {
                        backupList.remove(levelMidOffer);
                        finalResult.add(levelMidOffer);
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + levelMidOffer.getInstanceId());
                        if (predictHighEcpm <= 1e-12) {
                            // Admob高无预测价时，按第二档价格的4/3设置
                            levelHighOfferInfo.setAndRestorePredictEcpm(levelMidOffer.getRealEcpm() + levelMidOffer.getRealEcpm() / 3.0);
                        }
                        if(levelMidOffer.getRealEcpm() > predictMidEcpm){
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格高于Admob中，添加Admob中");
                            finalResult.add(levelMidOfferInfo);
                        }
                        if(levelMidOffer.getRealEcpm() < predictLowEcpm){
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                            CloudSmithStore.setPredictEcpm(levelHighOfferInfo.getInstanceId(), 0.0);
                            CloudSmithStore.setPredictEcpm(levelMidOfferInfo.getInstanceId(), 0.0);
                            CloudSmithStore.setPredictEcpm(levelLowOfferInfo.getInstanceId(), 0.0);

                            CloudSmithStore.setBean(placementId, platformId, 0, null);
                            CloudSmithStore.setBean(placementId, platformId, 1, null);
                            adjusted = true;
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                        CloudSmithStore.setBean(placementId, platformId, 1, null);
                        finalResult.add(levelMidOfferInfo);
                        adjusted = true;
                    }

                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    finalResult.add(levelLowOfferInfo);
                    return finalResult;
                } else {
                    // Case 4, neither tier decided: each tier is chosen by floor from the high or
                    // mid prediction when that prediction exists, and is stored. The fixed mid and
                    // low tiers are always added, and adjusted is raised even if nothing gets
                    // stored.
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档，第二档都未确定");
                    adjusted = true;
                    if (predictHighEcpm > scope) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner levelhigh = findAdByFloor(predictHighEcpm, backupList);
                        if (levelhigh != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + levelhigh.getInstanceId());
                            // Removing tier 0's pick before choosing tier 1 keeps the two tiers on
                            // different list entries.
                            backupList.remove(levelhigh);
                            finalResult.add(levelhigh);
                            CloudSmithBean cloudSmithBean = new CloudSmithBean();
                            cloudSmithBean.setInfo(placementId, platformId, levelhigh.getInstanceId());
                            CloudSmithStore.setBean(placementId, platformId, 0, cloudSmithBean);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                            finalResult.add(levelHighOfferInfo);
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                        finalResult.add(levelHighOfferInfo);
                    }

                    if (predictMidEcpm > scope) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                        OptAdInfoInner levelMidOffer = findAdByFloor(predictMidEcpm, backupList);
                        if (levelMidOffer != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + levelMidOffer.getInstanceId());
                            backupList.remove(levelMidOffer);
                            finalResult.add(levelMidOffer);
                            if (predictHighEcpm <= 1e-12) {
                                // Admob高无预测价时，按第二档价格的4/3设置
                                levelHighOfferInfo.setAndRestorePredictEcpm(levelMidOffer.getRealEcpm() + levelMidOffer.getRealEcpm() / 3.0);
                            }
                            CloudSmithBean cloudSmithBean = new CloudSmithBean();
                            cloudSmithBean.setInfo(placementId, platformId, levelMidOffer.getInstanceId());
                            CloudSmithStore.setBean(placementId, platformId, 1, cloudSmithBean);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                        }
                    }

                    // 兜底添加 middle low
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    finalResult.add(levelMidOfferInfo);
                    finalResult.add(levelLowOfferInfo);
                    return finalResult;
                }
            }catch (Throwable th){
                // Any Throwable inside the try falls back to the three fixed tiers and wipes the
                // stored predictions and both tiers; entries already added to finalResult before
                // the failure stay in front of the fixed tiers.
                finalResult.add(levelHighOfferInfo);
                finalResult.add(levelMidOfferInfo);
                finalResult.add(levelLowOfferInfo);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 出现异常，还原，并添加高中低");
                CloudSmithStore.setPredictEcpm(levelHighOfferInfo.getInstanceId(), 0.0);
                CloudSmithStore.setPredictEcpm(levelMidOfferInfo.getInstanceId(), 0.0);
                CloudSmithStore.setPredictEcpm(levelLowOfferInfo.getInstanceId(), 0.0);

                CloudSmithStore.setBean(placementId, platformId, 0, null);
                CloudSmithStore.setBean(placementId, platformId, 1, null);

                adjusted = true;
            }
        }
        // Reached only by the three-or-fewer branch and by the catch block; the four cases return
        // from inside the try.
        return finalResult;
    }

    /**
     * 处理新wf加载结果
     */
    public static void onAdLoadNotify(Context context, OptAdInfoInner optInfoInner, UUID uuid, boolean isSucceeded) {
        // Passes a finished load to onRequestResult only when the unit is the one stored for tier
        // 0 or tier 1 of its placement and platform. Tier 0 is checked first, and loads of any
        // other unit are ignored.
        if (optInfoInner == null) {
            return;
        }
        long instanceId = optInfoInner.getInstanceId();
        int platformId = optInfoInner.getPlatformId();
        String placementId = optInfoInner.getPlacementId();
        AdLog.d("cnotifyLoadResult instanceId : " + instanceId + " | isSucceeded : " + isSucceeded);
        CloudSmithBean levelHighBean = CloudSmithStore.getBean(placementId, platformId, 0);
        CloudSmithBean levelMidBean = CloudSmithStore.getBean(placementId, platformId, 1);
        if (levelHighBean != null && levelHighBean.getInstanceId() == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", new StringBuilder().append("[新CS][").append(placementId).append("] 第一档加载结束，检查升降级情况").toString());
            onRequestResult(isSucceeded, uuid, optInfoInner, levelHighBean, 0);
        } else if (levelMidBean != null && levelMidBean.getInstanceId() == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", new StringBuilder().append("[新CS][").append(placementId).append("] 第二档加载结束，检查升降级情况").toString());
            onRequestResult(isSucceeded, uuid, optInfoInner, levelMidBean, 1);
        }
    }

    /**
     * Moves the tier at level one step up the candidate list, to the candidate ranked just above
     * the given unit by weighted eCPM, rebuilding the list from the current rule the same way a
     * move down does. The move is refused at the top, before a null entry, or onto the unit the
     * other tier holds; a unit no longer among the candidates clears its tier.
     */
    public static void levelUp(UUID uuid, OptAdInfoInner optInfoInner, int level) {
        if (optInfoInner == null) {
            return;
        }
        String placementId = optInfoInner.getPlacementId();
        int platform = optInfoInner.getPlatformId();
        Context context = AppConfigHolder.getInstance().getContext();
        AdPlacementData.AdPlacementRule rule = AdConfigManager.getInstance().getPlacementRule(context, placementId);
        if (rule == null) {
            return;
        }
        List<OptAdInfoInner> ruleAdsList = null;
        //判断细节颗粒度是否配置了该平台广告
        ruleAdsList = getRuleAdsByPlatform(rule,platform);
        // With three or fewer ads every one is a fixed tier, so there is no candidate to climb to.
        if (ruleAdsList.size() <= 3) {
            return;
        }

        //待添加的广告列表
        List<OptAdInfoInner> adList = (List<OptAdInfoInner>) ruleAdsList.subList(3, ruleAdsList.size());

        sortByWeightEcpm(adList);
        AdLog.d("algorithm", new StringBuilder().append("[新CS][升降级][").append(placementId).append("] 待选择列表：").append(AdListLogFormatter.format(adList)).toString());
        int pos = -1;
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i) != null && adList.get(i).getInstanceId() == optInfoInner.getInstanceId()) {
                pos = i;
                break;
            }
        }

        // levelMidBean is filled only on a level 0 move, so the follow-up move of tier 1 at the
        // end can happen only after tier 0 moves.
        CloudSmithBean levelMidBean = null;
        if (pos == -1) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
            CloudSmithStore.setBean(placementId, platform, level, null);
            return;
        }
        // Up means toward index 0, the candidate with the higher weighted eCPM.
        if (pos == 0) { // 第一级，没法升了
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一级，升无可升，返回");
        } else if (adList.get(pos - 1) == null) { // 上一级为null
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级为空，返回");
        } else {
            if (level == 1) { // 第二层的升需要判断第一层是否被占
                CloudSmithBean targetBean = CloudSmithStore.getBean(placementId, platform, 0);
                if (targetBean != null && adList.get(pos - 1).getInstanceId() == targetBean.getInstanceId()) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            } else if (level == 0) {
                // 第一层的升需要判断第二层是否被占
                levelMidBean = CloudSmithStore.getBean(placementId, platform, 1);
                if (levelMidBean != null && adList.get(pos - 1).getInstanceId() == levelMidBean.getInstanceId()) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            }
            // 能升 升一级
            CloudSmithBean cloudSmithBean = new CloudSmithBean();
            AdLog.d("algorithm", new StringBuilder().append("[新CS][升降级][").append(placementId).append("] 升到上一级：").append(adList.get(pos - 1).getInstanceId()).toString());
            cloudSmithBean.setInfo(placementId, platform, adList.get(pos - 1).getInstanceId());
            // Only tier 0 gets the protection mark; a tier 1 bean is stored without it.
            if (level == 0) { // 第一层保护wf设置
                cloudSmithBean.setNeedProtect(true);
            }
            CloudSmithStore.setBean(placementId, platform, level, cloudSmithBean);
            rule.getRuleId();
            String extraInfo = rule.getAdExtraInfo().value;
            adjusted = true;

            // 第一层升级后，若原第一档价格高于第二档，第二档也升一级
            if (level == 0 && levelMidBean != null) {
                // The search uses the candidate list sorted above, and the recursive call is at
                // level 1, which never recurses further. Example: candidates A,B,C,D with tier 0
                // on C and tier 1 on D, where C is priced above D. Tier 0 moves to B, then tier 1
                // moves from D to C, which is free now that tier 0 is stored on B.
                OptAdInfoInner otherAdInfo = findAdByInstanceId(levelMidBean, adList);
                if (otherAdInfo != null) {
                    if (optInfoInner.getRealEcpm() > otherAdInfo.getRealEcpm()) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一档，第二档直接升");
                        levelUp(uuid, otherAdInfo, 1);
                    }
                }
            }
        }
    }
}
