/*
 * Caches loaded ads per placement id, keeping each placement's list ordered by ecpm from highest
 * to lowest, and links placements that cached the same ad id so one loaded ad is inserted into
 * every linked placement's list. addEntry records the placement under the ad id, inserts into
 * every linked list, then wakes the most recently queued waiting listener for that placement.
 * Readers use getValidEntry or getEntries, and the remove methods prune entries that lack an ad or
 * ad info, have expired, or whose platform is unregistered or not initialised. Every method except
 * setValidator synchronizes on the cache instance.
 */
package app.cache;

import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.ad.ActualAd;
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;

import ads.platform.AdPlatform;
import ads.config.AdPlatformRegistry;
import ads.config.SdkSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

import app.ads.entry.AdEntry;

public class AdCache<T extends AdEntry<?>> {
    /**
     * Raw map from placement id to a List of entries, kept in descending ecpm order by addEntry.
     */
    public HashMap entries;
    /**
     * Raw map from placement id to Validator, filled by setValidator and read only in removeEntry.
     */
    public HashMap validators;
    /**
     * Raw map from placement id to a LinkedBlockingDeque of listeners waiting for an ad to arrive.
     */
    public HashMap waitingListeners;
    /**
     * Ad id to every placement id that has cached an ad with that id, so one insertion reaches all
     * of them.
     */
    public Map<String, List<String>> idsByAdId;

    public AdCache() {
        this.waitingListeners = new HashMap<>();
        this.validators = new HashMap<>();
        this.idsByAdId = new HashMap<>();
        this.entries = new HashMap<>();
    }

    public final synchronized void addEntry(String placementId, T entry) {
        // The ad id comes from entry.adInfo, so an entry with null adInfo makes this call throw.
        List<String> ids = this.idsByAdId.get(entry.adInfo.getAdId());
        if (ids == null) {
            ids = new ArrayList();
            this.idsByAdId.put(entry.adInfo.getAdId(), ids);
        }

        // A placement is recorded only once per ad id, but the entry itself is not checked, so
        // adding the same entry twice puts it twice in each list.
        if (ids.isEmpty() || !ids.contains(placementId)) {
            ids.add(placementId);
        }

        for (Iterator idIterator = ids.iterator(); idIterator.hasNext(); ) {
            String id = (String) idIterator.next();
            List list = (List) this.entries.get(id);
            if (list == null) {
                list = new ArrayList();
                this.entries.put(id, list);
            }

            if (list.isEmpty()) {
                list.add(entry);
            } else {
                // keep each list ordered by ecpm, highest first
                for (int i = 0; i < list.size(); i++) {
                    if (entry.getEcpm() > ((AdEntry) list.get(i)).getEcpm()) {
                        list.add(i, entry);
                        break;
                    }

                    if (i == list.size() - 1) {
                        list.add(entry);
                        break;
                    }
                }
            }
        }

        // Only the placement passed in is checked for listeners, not the other placements linked
        // through the ad id, and only one listener is woken per call.
        LinkedBlockingDeque<OptAdRenderShowListener> waitingListenerList = (LinkedBlockingDeque) this.waitingListeners.get(placementId);
        if (waitingListenerList != null) {
            // pollFirst takes the listener added most recently, since addWaitingListener pushes to
            // the front.
            OptAdRenderShowListener waitingListener = (OptAdRenderShowListener) waitingListenerList.pollFirst();
            if (waitingListener != null) {
                waitingListener.onAdDelayReady();
            }
        }

        AdLog.d("algorithm", "[" + placementId + "] ===============================");
        // Logs every cached entry of every placement, not only the one just added.
        Iterator entryIterator = this.entries.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) entryIterator.next();
            Iterator cachedIterator = ((List) mapEntry.getValue()).iterator();

            while (cachedIterator.hasNext()) {
                AdEntry cached = (AdEntry) cachedIterator.next();
                AdLog.d("algorithm", "[" + placementId + "] get cache ==========");
                if (cached != null) {
                    AdLog.d("algorithm", "[" + placementId + "] cache:" + cached.adInfo.getInstanceId() + " ecpm:" + cached.getEcpm());
                }
            }
        }

        AdLog.d("algorithm", "[" + placementId + "] ===============================");
    }

    public final synchronized void addWaitingListener(String placementId, OptAdRenderShowListener listener) {
        LinkedBlockingDeque<OptAdRenderShowListener> list = (LinkedBlockingDeque) this.waitingListeners.get(placementId);
        if (list == null) {
            // Bounded to 30 listeners per placement.
            list = new LinkedBlockingDeque(30);
            this.waitingListeners.put(placementId, list);
        }

        // When full, the oldest listener at the tail is dropped to make room for the new one at
        // the head.
        if (list.remainingCapacity() <= 0) {
            list.pollLast();
        }

        list.offerFirst(listener);
    }

    public final synchronized void removeUnavailable() {
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Iterator iterator2 = ((List) entry.getValue()).iterator();

            while (iterator2.hasNext()) {
                AdEntry adEntry = (AdEntry) iterator2.next();
                // isExpired is called before the adInfo null check, so actualAd must be present
                // first; a null entry or ad is removed without touching the registry.
                if (adEntry == null || adEntry.actualAd == null || adEntry.actualAd.isExpired() || adEntry.adInfo == null) {
                    iterator2.remove();
                    continue;
                }

                AdPlatform adPlatform = AdPlatformRegistry.getInstance().getPlatform(adEntry.adInfo.getPlatformId());
                if (adPlatform == null || !adPlatform.isInitSucceed()) {
                    iterator2.remove();
                }
            }
        }

    }

    /**
     * Walks the list from highest ecpm down and returns the first usable entry without removing
     * it; every entry skipped on the way is removed from the list. Returns null when the placement
     * has no list or no entry qualifies, and unlike getEntries it does not create a list.
     */
    public final synchronized T getValidEntry(String placementId) {
        List<T> list = (List<T>) this.entries.get(placementId);
        if (list == null) {
            return null;
        } else {
            Iterator itr = list.iterator();

            while (itr.hasNext()) {
                T entry = (T) itr.next();
                if (entry != null && entry.actualAd != null && !entry.actualAd.isExpired() && entry.adInfo != null) {
                    AdPlatform adPlatform = AdPlatformRegistry.getInstance().getPlatform(entry.adInfo.getPlatformId());
                    if (adPlatform != null && adPlatform.isInitSucceed()) {
                        return entry;
                    }

                    // An entry that is otherwise usable but whose platform is unregistered or not
                    // initialised asks the configured assist callback to reinitialise the SDK,
                    // then is removed like any other rejected entry.
                    if (SdkSettings.getInstance().config != null && SdkSettings.getInstance().config.getAssistCallback() != null) {
                        SdkSettings.getInstance().config.getAssistCallback().reInitSdk();
                    }
                }

                itr.remove();
            }

            return null;
        }
    }

    /**
     * Returns the cache's own list rather than a copy, creating and storing an empty one for an
     * unknown placement, so changes made by the caller alter the cache.
     */
    public final synchronized List<T> getEntries(String placementId) {
        List<T> list = (List<T>) this.entries.get(placementId);
        if (list == null) {
            list = new ArrayList();
            this.entries.put(placementId, list);
        }

        return list;
    }

    public final synchronized void removeEntry(T entry) {
        if (entry == null) {
            return;
        }
        for (Map.Entry es : (Set<Map.Entry<String, List<T>>>) this.entries.entrySet()) {
            List<T> entries = (List<T>) es.getValue();

            if (entries != null && !entries.isEmpty()) {
                // List.remove drops only the first occurrence in each placement's list, so an
                // entry added twice leaves one copy behind.
                entries.remove(entry);
            }
        }
        String pid = entry.placementId;
        Validator v = (Validator) this.validators.get(pid);

        if (v != null && !v.isValid()) {
            ActualAd actualAd = entry.actualAd;
            if (actualAd != null) {
                List<String> ids = this.idsByAdId.get(actualAd.adId);
                if (ids != null) {
                    for (String id : ids) {
                        if (!id.equals(pid)) {
                            Validator validator = (Validator) this.validators.get(id);
                            if (validator != null && validator.isValid()) {
                                break;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies the same pruning as removeUnavailable across all placements, and also removes every
     * entry whose platform id equals platformId.
     */
    public final synchronized void removeOtherPlatforms(int platformId) {
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Iterator iterator2 = ((List) entry.getValue()).iterator();

            while (iterator2.hasNext()) {
                AdEntry adEntry = (AdEntry) iterator2.next();
                if (adEntry == null || adEntry.actualAd == null || adEntry.actualAd.isExpired() || adEntry.adInfo == null) {
                    iterator2.remove();
                    continue;
                }

                AdPlatform adPlatform = AdPlatformRegistry.getInstance().getPlatform(adEntry.adInfo.getPlatformId());
                if (adEntry.adInfo.getPlatformId() == platformId || adPlatform == null || !adPlatform.isInitSucceed()) {
                    iterator2.remove();
                }
            }
        }

    }

    /**
     * Same filtering as removeOtherPlatforms, restricted to the list stored under placementId;
     * other placements are left untouched.
     */
    public final synchronized void removeOtherPlatformsInKey(int platformId, String placementId) {
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getKey()).equals(placementId)) {
                Iterator iterator2 = ((List) entry.getValue()).iterator();

                while (iterator2.hasNext()) {
                    AdEntry adEntry = (AdEntry) iterator2.next();
                    if (adEntry == null || adEntry.actualAd == null || adEntry.actualAd.isExpired() || adEntry.adInfo == null) {
                        iterator2.remove();
                        continue;
                    }

                    AdPlatform adPlatform = AdPlatformRegistry.getInstance().getPlatform(adEntry.adInfo.getPlatformId());
                    if (adEntry.adInfo.getPlatformId() == platformId || adPlatform == null || !adPlatform.isInitSucceed()) {
                        iterator2.remove();
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier validator for the placement; null is stored as given.
     */
    public final void setValidator(String placementId, Validator validator) {
        this.validators.put(placementId, validator);
    }

    public static interface Validator {
        boolean isValid();
    }
}
