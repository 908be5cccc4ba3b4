/*
 * Keeps per-position pools of cached ad loaders, each pool a concurrent sorted set of CachedAd
 * wrappers keyed by ad position id in adPools. cacheLoader admits a loader, wraps it via toCache,
 * adds it to its pool and renumbers the impression order of the whole pool. takeLoader and
 * obtainLoader first prune expired or transfer-shown entries and then return the first loader in
 * set order, which stays in the pool. removeLoader, addLoaders and the session lookup work on the
 * same shared map, and static factories hand out either shared or per-position strategy objects.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdCachePool {
    /**
     * Position id to pool; ConcurrentHashMap holds no null values, so a null from get here only
     * means the key is absent or was just removed.
     */
    public final Map<String, ConcurrentSkipListSet<CachedAd>> adPools = new ConcurrentHashMap<>();
    public String logTag = ClassNameDecoder.decode("");

    public AdCachePool() {
    }

    /**
     * Builds a fresh strategy bound to one position, unlike the shared instances returned by the
     * getters below.
     */
    public static SecondaryStrategy createStrategy(String adPositionId) {
        return new SecondaryStrategyImpl(adPositionId);
    }

    public static SecondaryStrategy getSecondaryStrategy() {
        return Singletons.getSecondaryStrategy();
    }

    public static TertiaryStrategy getTertiaryStrategy() {
        return Singletons.getTertiaryStrategy();
    }

    public static DefaultStrategy getDefaultStrategy() {
        return Singletons.getDefaultStrategy();
    }

    public static DefaultStrategy createDefaultStrategy(String adPositionId) {
        // The strategy receives a prefixed form of the position id, not the bare id.
        return new DefaultStrategyImpl(ClassNameDecoder.decode("") + adPositionId);
    }

    /**
     * 根据缓存池指定顺序，依次增加1来表示展现顺序
     *
     * @param sortedSet
     * @param startOrder
     */
    public final void assignImpressionOrder(ConcurrentSkipListSet<CachedAd> sortedSet, int startOrder) {
        if (sortedSet == null) {
            return;
        }
        // Orders follow the set's iteration order and count up by one; with three entries and
        // startOrder 1 they get 1, 2 and 3.
        int index = startOrder;
        for (CachedAd ad : sortedSet) {
            ad.loader.setImpressionOrder(index);
            index++;
        }
    }

    public void cacheLoader(String adPositionId, AdLoader loader) {
        if (loader == null) {
            return;
        }
        // Loaders that cannot be cached or that already have a transfer show are never pooled;
        // both branches return before anything is added.
        if (!loader.isSupportCache()) {
            if (DebugSwitch.isEnabled()) {
                StringBuilder builder = new StringBuilder();
                builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode(""))
                        .append(loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                        loader
                                .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                        .append
                                (ClassNameDecoder.decode("")).toString();
            }
            return;
        } else if (loader.isHasTransferShow()) {
            if (DebugSwitch.isEnabled()) {
                StringBuilder builder = new StringBuilder();
                builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                        (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                        loader.getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "").append(
                        ClassNameDecoder.decode
                                ("")).toString();
            }
            return;
        }

        AdWorker adWorker = loader.getTargetWorker();
        if (adWorker != null) {
            // The VAD flag takes priority, so a worker that is both VAD and high-ecpm only gets
            // setVADPosIdRequest.
            if (adWorker.isVadPosition() || adWorker.isVadRequest()) {
                loader.setVADPosIdRequest();
            } else if (adWorker.isHighEcpmPoolCache()) {
                loader.setHighEcpmPoolCache();
            }
        }

        ConcurrentSkipListSet<CachedAd> sortedSet;

        // The pool stores the object returned by toCache, not the loader passed in, so later
        // lookups see that object.
        AdLoader cachedLoader = loader.toCache();

        if (adPools.containsKey(adPositionId)) {
            sortedSet = adPools.get(adPositionId);
            // Reached only if the entry disappeared between containsKey and get; the locally made
            // set is stored by putIfAbsent further down.
            if (sortedSet == null) {
                sortedSet = new ConcurrentSkipListSet<>();
            }
        } else {
            // computeIfAbsent makes creation atomic, so two threads caching the same new position
            // share one set.
            sortedSet = adPools.computeIfAbsent(adPositionId, key -> new ConcurrentSkipListSet<>());
        }

        CachedAd cachedAd = CachedAd.of(cachedLoader);
        sortedSet.add(cachedAd);

        // A parallel request that already has a succeeded loader numbers the pool from 1 instead
        // of 0, e.g. orders 1, 2 rather than 0, 1.
        boolean isParallel = adWorker != null && adWorker.isParallelRequest() && loader.getSucceedLoader() != null;
        // Every entry is renumbered after each add, because the new ad may sort ahead of existing
        // ones and shift their positions.
        assignImpressionOrder(sortedSet, isParallel ? 1 : 0);

        if (DebugSwitch.isEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                    (cachedLoader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                    cachedLoader.getTargetWorker() != null ? cachedLoader.getTargetWorker().getLogInfo() : "").append
                    (ClassNameDecoder.decode
                            ("")).toString();
        }

        // No effect when the key is already mapped; it only stores a set created here after a
        // concurrent removal.
        adPools.putIfAbsent(adPositionId, sortedSet);

        if (DebugSwitch.isEnabled()) {
            String s = ClassNameDecoder.decode("") + adPositionId + ClassNameDecoder.decode("") + sortedSet.toString();
        }
    }

    /**
     * 获取一个缓存
     *
     * @param adPositionId
     * @return
     */
    public AdLoader obtainLoader(String adPositionId) {
        // Passes false, so the returned loader's cache quote count is incremented; the loader
        // itself is left in the pool.
        return takeLoader(adPositionId, false);
    }

    public boolean hasCachedLoader(String adPositionId) {
        if (adPositionId == null) {
            return false;
        }
        if (adPools.containsKey(adPositionId)) {
            ConcurrentSkipListSet<CachedAd> cachedAds = adPools.get(adPositionId);
            // Pruning runs before the emptiness check, so the answer counts only live entries and
            // the call also removes stale ones.
            evictInvalid(cachedAds);
            return cachedAds != null && !cachedAds.isEmpty();
        }
        return false;
    }

    /**
     * 获取缓存池
     * !!!谨慎使用!!!
     *
     * @param adPositionId
     * @return
     */
    public Set<CachedAd> getCachedSet(String adPositionId) {
        if (adPositionId == null) {
            return null;
        }
        if (!adPools.containsKey(adPositionId)) {
            return null;
        }
        // Returns the pool's own set, so any change the caller makes alters the cache directly.
        return adPools.get(adPositionId);
    }

    /**
     * 去掉失效缓存
     *
     * @param cachedAds
     */
    public void evictInvalid(ConcurrentSkipListSet<CachedAd> cachedAds) {
        if (cachedAds == null) {
            return;
        }
        // Iterators of ConcurrentSkipListSet are weakly consistent, so removing while iterating
        // does not throw ConcurrentModificationException.
        for (CachedAd ad : cachedAds) {
            if (ad.isExpired()) {
                cachedAds.remove(ad);
            } else if (ad.loader.isHasTransferShow()) {
                cachedAds.remove(ad);
            }
        }
    }

    public Collection<? extends SortedSet<CachedAd>> getAllPools() {
        // A live view of the map's values; pools added or removed later show up in it.
        return adPools.values();
    }

    /**
     * Get a cached loader by session id
     *
     * @param adPositionId
     * @param sessionId
     * @return
     */
    public AdLoader findLoaderBySession(String adPositionId, String sessionId) {
        if (sessionId == null) {
            return null;
        }
        // adPositionId must be non-null because ConcurrentHashMap.containsKey throws on a null
        // key.
        if (!adPools.containsKey(adPositionId)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAd> cachedAds = adPools.get(adPositionId);
        if (cachedAds == null) {
            return null;
        } else {
            // Stale entries are skipped but not removed; the first live entry in set order whose
            // session id matches wins.
            for (CachedAd ad : cachedAds) {
                if (ad.isExpired()) {
                    continue;
                }
                if (ad.loader == null) {
                    continue;
                }
                if (ad.loader.isHasTransferShow()) {
                    continue;
                }
                if (sessionId.equals(ad.loader.getSessionId())) {
                    return ad.loader;
                }
            }
        }
        return null;
    }

    public void addLoaders(String adPositionId, Set<CachedAd> cachedAdsToBeCache) {
        String prefix = ClassNameDecoder.decode("") + adPositionId
                + ClassNameDecoder.decode("");
        if (cachedAdsToBeCache != null && !cachedAdsToBeCache.isEmpty()) {
            String cachedAdsString = ClassNameDecoder.decode("") + adPositionId
                    + ClassNameDecoder.decode("") + cachedAdsToBeCache.toString();

            ConcurrentSkipListSet<CachedAd> cachedAds = adPools.get(adPositionId);

            if (cachedAds == null) {
                cachedAds = adPools.computeIfAbsent(adPositionId, key -> new ConcurrentSkipListSet<>());
            }

            // Entries already equal to one in the pool, by the set's comparison, are not added
            // twice.
            cachedAds.addAll(cachedAdsToBeCache);

            String s2 = ClassNameDecoder.decode("") + adPositionId
                    + ClassNameDecoder.decode("") + cachedAds.toString();

            // Ownership moves to the pool: the caller's set is emptied after its entries are
            // copied.
            cachedAdsToBeCache.clear();

            String cachedsToBeCache = ClassNameDecoder.decode("") + adPositionId
                    + ClassNameDecoder.decode("") + cachedAdsToBeCache.toString();

        } else {
            String empty = ClassNameDecoder.decode("") + adPositionId
                    + ClassNameDecoder.decode("");
        }
    }

    /**
     * Fallback used when equality-based removal fails; it matches the loader by reference instead
     * of by the set's comparison.
     */
    public final void removeFromPool(String adPositionId, ConcurrentSkipListSet<CachedAd> cachedAds, CachedAd target) {
        if (target == null) {
            return;
        }
        String posId = ClassNameDecoder.decode("") + target.loader
                .getPositionId();

        // Works on a copy so the match can be removed from a plain list and the pool rebuilt from
        // it.
        List<CachedAd> ads = new ArrayList<>(cachedAds);
        CachedAd targetToRemove = null;
        for (CachedAd ad : ads) {
            if (ad.loader == target.loader) {
                targetToRemove = ad;
                break;
            }
        }
        if (targetToRemove != null) {
            ads.remove(targetToRemove);
        }
        // The map entry is replaced by a new set even if no match was found, so anyone still
        // holding the old set no longer sees pool changes.
        adPools.put(adPositionId, new ConcurrentSkipListSet<>(ads));
    }

    public void removeLoader(String adPositionId, AdLoader loader) {
        if (adPositionId == null) {
            return;
        }
        if (adPools.containsKey(adPositionId)) {
            ConcurrentSkipListSet<CachedAd> cachedAds = adPools.get(adPositionId);
            if (!cachedAds.isEmpty()) {
                // A new wrapper around the loader is used for lookup, so removal depends on
                // CachedAd's comparison treating it as equal to the stored entry.
                CachedAd cachedAd = CachedAd.of(loader);
                if (cachedAds.remove(cachedAd)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader.getTargetWorker
                                    () == null ? "" : loader.getTargetWorker().getLogInfo()).append(ClassNameDecoder
                            .decode("")).toString();
                } else {
                    // When the comparison-based remove misses, the reference-matching rebuild is
                    // tried with that wrapper's loader.
                    removeFromPool(adPositionId, cachedAds, cachedAd);
                }

                if (DebugSwitch.isEnabled()) {
                    String s = ClassNameDecoder.decode("") + adPositionId + ClassNameDecoder.decode
                            ("") + cachedAds.toString();
                }
            }
        }
    }

    /**
     * With preverse true the loader is only looked at: its quote count is left unchanged; in both
     * modes the entry stays in the pool.
     */
    public AdLoader takeLoader(String adPositionId, boolean preverse) {
        if (!adPools.containsKey(adPositionId)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAd> cachedAds = adPools.get(adPositionId);
        if (cachedAds == null || cachedAds.isEmpty()) {
            return null;
        }
        // Stale entries are pruned first; the pool may become empty here even though it was
        // non-empty a moment before.
        evictInvalid(cachedAds);
        if (cachedAds.isEmpty()) {
            return null;
        }
        // first() is safe only because the set was just checked non-empty, though another thread
        // may empty it in between.
        CachedAd firstAd = cachedAds.first();
        AdLoader loader = firstAd.loader;

        // The head can still be expired or transfer-shown if its state changed after pruning, so
        // it is dropped and the lookup retried.
        if (firstAd.isExpired()) {
            if (DebugSwitch.isEnabled()) {
                if (preverse) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader
                                    .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                            .append(ClassNameDecoder
                                    .decode("")).toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader
                                    .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                            .append(ClassNameDecoder.decode("")).toString();
                }
            }
            if (!cachedAds.remove(firstAd)) {
                removeFromPool(adPositionId, cachedAds, firstAd);
            }
            // Each retry removes one entry, so the recursion ends once a live head is found or the
            // pool is empty.
            return takeLoader(adPositionId, preverse);
        } else if (loader.isHasTransferShow()) {
            if (DebugSwitch.isEnabled()) {
                if (preverse) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader
                                    .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                            .append(ClassNameDecoder
                                    .decode("")).toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader
                                    .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                            .append(ClassNameDecoder.decode("")).toString();
                }
            }
            if (!cachedAds.remove(firstAd)) {
                removeFromPool(adPositionId, cachedAds, firstAd);
            }
            return takeLoader(adPositionId, preverse);
        } else {
            if (DebugSwitch.isEnabled()) {
                if (preverse) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader
                                    .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                            .append(ClassNameDecoder
                                    .decode("")).toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClassNameDecoder.decode("")).append(adPositionId).append(ClassNameDecoder.decode("")).append
                            (loader.getPositionId()).append(ClassNameDecoder.decode("")).append(
                            loader
                                    .getTargetWorker() != null ? loader.getTargetWorker().getLogInfo() : "")
                            .append(ClassNameDecoder.decode("")).toString();
                }
            }
        }
        if (DebugSwitch.isEnabled()) {
            String s = ClassNameDecoder.decode("") + adPositionId + ClassNameDecoder.decode("") + cachedAds.toString();
        }
        if (!preverse) {

            loader.addCacheQuoteCount();
        }
        // The pool-placement ecpm on the statistics bean is reset to -1.0 on every successful
        // take.
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
        return loader;
    }

    public AdCachePool(String logTag) {
        // Appends the given tag to the default tag instead of replacing it.
        this.logTag = this.logTag + ClassNameDecoder.decode("") + logTag;
    }

    /**
     * Shared strategy instances.
     */
    public static class Singletons {
        /**
         * Created once when the nested class is first used and shared by every caller of the
         * static getters.
         */
        public static final DefaultStrategy defaultStrategy = new DefaultStrategyImpl();
        public static final SecondaryStrategy secondaryStrategy = new SecondaryStrategyImpl();
        public static final TertiaryStrategy tertiaryStrategy
                = new TertiaryStrategyImpl();

        public static DefaultStrategy getDefaultStrategy() {

            return defaultStrategy;
        }

        public static SecondaryStrategy getSecondaryStrategy() {


            return secondaryStrategy;
        }

        public static TertiaryStrategy getTertiaryStrategy() {
            return tertiaryStrategy;
        }
    }
}
