/*
 * Picks, for each ad position type, one cached ad loader from two cache pools and hands the
 * resulting map to a listener. refresh passes a chain of filters to a composite selector. Each
 * pool selector walks its sorted sets and keeps the first entry per set that the chain accepts.
 * The composite then merges the results per position type by higher eCPM and drops entries flagged
 * as shown. Filter thresholds come from ConfigManager's frequency config when it exists, and on
 * eCPM ties the merge sets shown flags on the cached entries themselves.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 从各缓存池中为每个广告位类型挑选可用的广告
 */
public class AdPoolManager {

    /**
     * Filter chain built in the constructor; calling accept on it runs the ElapsedTimeFilter check
     * first, then EcpmThresholdFilter, then TransferShowFilter, since each filter asks its inner
     * filter before doing its own check.
     */
    public final AdFilter filter;
    /**
     * Pool selectors run in the order passed here, share pool before global pool; that order
     * decides which entry stays on an eCPM tie in putIfHigherEcpm.
     */
    public final AdSelector selector;
    /**
     * May be null, in which case refresh still runs the whole selection but reports the result to
     * no one.
     */
    public final AdListener listener;

    public AdPoolManager(AdListener listener) {
        this.listener = listener;
        // The outermost filter is the one handed to the selector; the innermost ElapsedTimeFilter
        // gets null as its next filter, which ends the chain.
        filter = new TransferShowFilter(
                new EcpmThresholdFilter(
                        new ElapsedTimeFilter(null)));
        selector = new CompositeSelector(
                new SharePoolSelector(),
                new GlobalPoolSelector()
        );
    }

    /**
     * Annotated for worker threads because it walks the cache pools and runs the filter chain on
     * their entries.
     */
    @WorkerThread
    public void refresh() {
        HashMap<Integer, CachedLoaderEntry> selectedAds = selector.selectAds(filter);
        if (listener != null) {
            // A null result is replaced by an empty map, so onAdsSelected never receives null and
            // is still called when nothing was selected.
            if (selectedAds == null) {
                selectedAds = new HashMap<>();
            }
            listener.onAdsSelected(selectedAds);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 广告条目筛选器
     */
    public interface AdFilter {
        /**
         * Returns true when the entry may be offered; in the chained implementations an entry
         * rejected by an inner filter is always rejected.
         */
        boolean accept(CachedLoaderEntry cachedEntry);
    }

    /**
     * 广告条目选择器
     */
    public interface AdSelector {
        /**
         * Returns a map from position type to the chosen entry; CompositeSelector skips members
         * that return null.
         */
        HashMap<Integer, CachedLoaderEntry> selectAds(AdFilter filter);
    }

    /**
     * Base for chainable filters: each subclass first delegates to nextFilter and runs its own
     * check only if that returned true, so a chain accepts only what every filter in it accepts.
     */
    public abstract static class FilterBase implements AdFilter {

        /**
         * Null ends the chain; the field is public and non-final, so the chain can be rewired
         * after construction.
         */
        public AdFilter nextFilter;

        public FilterBase(AdFilter filter) {
            nextFilter = filter;
        }

        /**
         * Returns null when ConfigManager has no instance; adFrequencyConfig itself may also be
         * null, so both filters that use it check the result before reading fields.
         */
        public GlobalConfigBean.o0Oo0Oo getFrequencyConfig() {
            return ConfigManager.getInstance() != null ? ConfigManager.getInstance().adFrequencyConfig : null;
        }

    }

    /**
     * 过滤加载后未满配置分钟数的广告
     */
    public static final class ElapsedTimeFilter extends FilterBase {

        public ElapsedTimeFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedLoaderEntry cachedEntry) {
            // With no inner filter the entry counts as already accepted.
            boolean checked = true;
            if (nextFilter != null) {
                checked = nextFilter.accept(cachedEntry);
            }
            boolean ok;
            if (checked) {
                // Threshold is in minutes, as the multiplication below shows; 10 minutes is used
                // when no frequency config is available.
                int threshold = 10;

                if (getFrequencyConfig() != null) {
                    // Overrides the default with the configured value; a configured 0 lets every
                    // entry pass this age check.
                    threshold = getFrequencyConfig().oO000OOo;
                }

                long loadTime = cachedEntry.getLoadTime();
                // Age since loading on the elapsedRealtime clock, which keeps counting through
                // deep sleep and ignores wall-clock changes; getLoadTime must use the same time
                // base for this difference to be meaningful.
                long elapsed = SystemClock.elapsedRealtime() - loadTime;
                // Example: threshold 10 gives 600000 ms, so an entry loaded 300000 ms ago is
                // rejected and one loaded 600000 ms ago is accepted; the long literals keep the
                // product from overflowing int.
                ok = elapsed >= threshold * 60L * 1000L;
                int positionType = cachedEntry.adLoader.getPositionType();
                String positionId = cachedEntry.adLoader.getPositionId();
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(positionType)
                        .append(StringDecoder.decode(""))
                        .append(positionId)
                        .append(StringDecoder.decode(""))
                        .append(elapsed / 1000L)
                        .append(StringDecoder.decode(""))
                        .append(threshold)
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(ok ? "" : ""));
            } else {
                // An entry already rejected further in is rejected here without its age being
                // checked.
                ok = false;
            }
            for (int i = 0; i < 10; i++) {
            }

            return ok;
        }
    }

    /**
     * 过滤低于配置的阈值的
     * eCPM广告，未配置阈值的广告位同样过滤
     */
    public static final class EcpmThresholdFilter extends FilterBase {

        public EcpmThresholdFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedLoaderEntry cachedEntry) {
            boolean checked = true;
            if (nextFilter != null) {
                checked = nextFilter.accept(cachedEntry);
            }
            // Starts false, so a position type with no matching config entry, or no config at all,
            // is rejected.
            boolean ok = false;
            if (checked) {
                AdLoader adLoader = cachedEntry.adLoader;
                int positionType = adLoader.getPositionType();

                double ecpm = adLoader.getEcpm();

                boolean foundEcpmLimit = false;
                // Per-position eCPM threshold list from the shared config; when the config or the
                // list is null, ok stays false.
                final List<GlobalConfigBean.oO0000O0> positionConfigs =
                        getFrequencyConfig() != null
                                ? getFrequencyConfig().oO0o0o0O
                                : null;
                if (positionConfigs != null) {
                    for (GlobalConfigBean.oO0000O0 positionConfig : positionConfigs) {
                        // Only the first config whose o0Oo0Oo equals the entry's position type is
                        // used; later configs with the same type are ignored because of the break.
                        if (positionType == positionConfig.o0Oo0Oo) {
                            // Inclusive comparison: eCPM 12.5 against an o00Oo0 of 10 passes, and
                            // an eCPM exactly equal to o00Oo0 also passes.
                            ok = ecpm >= positionConfig.o00Oo0;
                            StringDecoder.decode("");
                            StringBuilder stringBuilder = new StringBuilder()
                                    .append(StringDecoder.decode(""))
                                    .append(positionType)
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(positionConfig.o00Oo0)
                                    .append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(ok ? "" : ""));
                            foundEcpmLimit = true;
                            break;
                        }
                    }

                }

                // Reached when no config matched the position type; ok is still false, so the
                // entry is filtered out.
                if (!foundEcpmLimit) {
                    StringDecoder.decode("");
                    StringBuilder stringBuilder = new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(positionType)
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(ecpm)
                            .append(StringDecoder.decode(""));
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return ok;
        }
    }

    /**
     * 过滤中转展示
     */
    public static final class TransferShowFilter extends FilterBase {
        public TransferShowFilter(AdFilter filter) {
            super(filter);
            new SparseArray<>();
        }

        @Override
        public boolean accept(CachedLoaderEntry cachedEntry) {
            boolean checked = true;
            if (nextFilter != null) {
                checked = nextFilter.accept(cachedEntry);
            }
            // Defaults to false so an entry rejected by the inner filters stays rejected.
            boolean ok = false;
            if (checked) {
                //只关注是否展示
                ok = !cachedEntry.adLoader.isHasTransferShow();
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(cachedEntry.adLoader.getPositionType())
                        .append(StringDecoder.decode(""))
                        .append(cachedEntry.adLoader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(cachedEntry.adLoader.isHasTransferShow())
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(ok ? "" : ""));
            }
            for (int i = 0; i < 10; i++) {
            }

            return ok;
        }
    }

    /**
     * Merges the maps of several selectors into one entry per position type, keeping the higher
     * eCPM, then removes entries flagged as shown.
     */
    public static final class CompositeSelector implements AdSelector {
        public final List<AdSelector> selectors;

        public CompositeSelector(AdSelector... selectors) {
            // The varargs are copied into a new list, so the selector order is fixed at
            // construction.
            this.selectors = new ArrayList<>();
            for (AdSelector selector : selectors) {
                this.selectors.add(selector);
            }
        }


        @Override
        public HashMap<Integer, CachedLoaderEntry> selectAds(AdFilter filter) {
            HashMap<Integer, CachedLoaderEntry> selected = new HashMap<>();
            for (AdSelector selector : selectors) {
                // Every member gets the same filter chain; a null result is skipped and merging
                // continues with the next selector.
                HashMap<Integer, CachedLoaderEntry> result = selector.selectAds(filter);
                if (result != null) {

                    for (Map.Entry<Integer, CachedLoaderEntry> mapEntry : result.entrySet()) {
                        Integer positionType = mapEntry.getKey();
                        CachedLoaderEntry entry = mapEntry.getValue();
                        // Merging follows selector order, so on an exact eCPM tie the entry from
                        // the earlier selector stays in the map.
                        putIfHigherEcpm(selected, positionType, entry);
                    }

                }
            }
            //Remove shown entries
            removeShownEntries(selected);

            logCandidates(selected);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return selected;
        }

        /**
         * Removes shown entries in two passes. Keys are collected while iterating the entry set
         * and removed afterwards, because removing from a HashMap during its own iteration throws
         * ConcurrentModificationException. A null or empty map is left as is.
         */
        public final void removeShownEntries(HashMap<Integer, CachedLoaderEntry> selected) {
            if (selected != null && selected.size() > 0) {

                List<Integer> keys = new ArrayList<>();
                for (Map.Entry<Integer, CachedLoaderEntry> mapEntry : selected.entrySet()) {
                    Integer positionType = mapEntry.getKey();
                    CachedLoaderEntry entry = mapEntry.getValue();
                    // Map values must be non-null here, since isShown is called on each one
                    // without a check.
                    if (entry.isShown()) {
                        keys.add(positionType);
                    }
                }

                if (keys.size() > 0) {
                    for (Integer key : keys) {
                        CachedLoaderEntry entry = selected.remove(key);
                        if (entry != null) {
                            AdLoader adLoader = entry.adLoader;
                            // Chooses one of three labels: share-pool cache is tested first, then
                            // high-eCPM pool cache, else the third label.
                            String defaultLogStrId = StringDecoder.decode(adLoader.isAdCodeSharePoolCache()
                                    ? ""
                                    : adLoader.isHighEcpmPoolCache()
                                    ? ""
                                    : "");

                            StringDecoder.decode("");
                            StringBuilder buffer = new StringBuilder()
                                    .append(StringDecoder.decode(""))
                                    .append(defaultLogStrId)
                                    .append(StringDecoder.decode(""))
                                    .append(key)
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getSceneAdId())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getEcpm())
                                    .append(StringDecoder.decode(""));
                        }
                    }
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }

        /**
         * Keeps the higher-eCPM entry per position type. For example, with an existing eCPM of 8,
         * a candidate at 9 replaces it, while with an existing 9 a candidate at 8 is dropped. On
         * an exact tie nothing is replaced.
         */
        public final void putIfHigherEcpm(HashMap<Integer, CachedLoaderEntry> selected, Integer positionType, CachedLoaderEntry candidate) {
            if (!selected.containsKey(positionType)) {
                //Add the first value
                selected.put(positionType, candidate);
            } else {
                // Need to check their ECPM
                CachedLoaderEntry selectedItem = selected.get(positionType);
                // A stored null value or a missing loader counts as eCPM 0, so any candidate with
                // a positive eCPM replaces it.
                double selectedValue = 0;
                if (selectedItem != null && selectedItem.adLoader != null) {
                    selectedValue = selectedItem.adLoader.getEcpm();
                }
                double candidateValue = candidate.adLoader.getEcpm();
                // Double.compare orders NaN above every other value and -0.0 below 0.0, unlike the
                // < and == operators.
                int ecpmDifference = Double.compare(candidateValue, selectedValue);
                // A shown candidate with higher eCPM still replaces the kept entry.
                // removeShownEntries then removes the position type, and the lower unshown entry
                // does not come back.
                if (ecpmDifference > 0) {
                    //The candidate has higher eCPM
                    selected.put(positionType, candidate);
                } else if (ecpmDifference == 0 && (selectedItem.isShown() || candidate.isShown())) {
                    // On a tie where either side is shown, the flag is set on the kept entry
                    // object from the cache pool. It stays set after this call, and
                    // removeShownEntries drops that position type.
                    selectedItem.setShown(true);
                }
            }
            for (int i = 0; i < 10; i++) {
            }

        }

        /**
         * Walks the final candidates and assembles a line per entry with pool label, position
         * type, scene ad id, position id and eCPM; null values and null loaders are skipped.
         */
        public final void logCandidates(HashMap<Integer, CachedLoaderEntry> candidates) {
            if (candidates.size() > 0) {
                for (Integer key : candidates.keySet()) {
                    AdLoader entry;
                    CachedLoaderEntry loaderEntry = candidates.get(key);
                    if (loaderEntry != null) {
                        entry = loaderEntry.adLoader;
                    } else {
                        entry = null;
                    }
                    if (entry != null) {
                        String defaultLogStrId;
                        // Same label order as in removeShownEntries: share-pool cache first, then
                        // high-eCPM pool cache.
                        if (entry.isAdCodeSharePoolCache()) {
                            defaultLogStrId = StringDecoder.decode("");
                        } else {
                            defaultLogStrId = StringDecoder.decode(entry.isHighEcpmPoolCache() ? "" : "");
                        }
                        StringDecoder.decode("");
                        StringBuilder buffer = new StringBuilder()
                                .append(StringDecoder.decode(""))
                                .append(defaultLogStrId)
                                .append(StringDecoder.decode(""))
                                .append(key)
                                .append(StringDecoder.decode(""))
                                .append(entry.getSceneAdId())
                                .append(StringDecoder.decode(""))
                                .append(entry.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(entry.getEcpm());
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

    }

    /**
     * Selects from AdCachePool's default strategy; each sorted set contributes at most one entry,
     * the first in the set's order that passes the filter chain.
     */
    public static final class GlobalPoolSelector implements AdSelector {

        @Override
        public HashMap<Integer, CachedLoaderEntry> selectAds(AdFilter filter) {
            // An empty collection makes the loop below do nothing, so an empty map is returned.
            final Collection<? extends SortedSet<CachedLoaderEntry>> sortedSets = AdCachePool.getDefaultStrategy().getSortedSets();
            if (sortedSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedLoaderEntry> selected = new HashMap<>();
            for (SortedSet<CachedLoaderEntry> entries : sortedSets) {
                for (CachedLoaderEntry entry : entries) {
                    // Filters run on entries in set order until one passes; entries after it in
                    // the same set are never examined because of the break below.
                    if (filter.accept(entry)) {
                        AdLoader adLoader = entry.adLoader;
                        int positionType = adLoader.getPositionType();
                        // A shown entry always takes the slot, overwriting any entry from an
                        // earlier set; CompositeSelector later removes shown entries, which can
                        // leave that position type empty.
                        if (entry.isShown()) {
                            StringDecoder.decode("");
                            StringBuilder buffer = new StringBuilder()
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getEcpm())
                                    .append(StringDecoder.decode(""));
                            selected.put(positionType, entry);
                        } else {
                            // An unshown entry only fills an empty slot. For sets A then B that
                            // both hold type 3, A's entry is kept unless B's accepted entry is
                            // shown.
                            CachedLoaderEntry candidate = selected.get(positionType);
                            if (candidate == null) {
                                StringDecoder.decode("");
                                StringBuilder buffer = new StringBuilder()
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionType())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getEcpm());
                                selected.put(positionType, entry);
                            }
                        }
                        // Leaves only the inner loop; the outer loop moves on to the next sorted
                        // set.
                        break;
                    }
                }
            }

            // Builds a line per selected entry with position type, position id and eCPM, skipping
            // null values and null loaders.
            if (selected.size() > 0) {
                for (Integer key : selected.keySet()) {
                    AdLoader entry;
                    final CachedLoaderEntry loaderEntry = selected.get(key);
                    if (loaderEntry != null) {
                        entry = loaderEntry.adLoader;
                    } else {
                        entry = null;
                    }
                    if (entry != null) {
                        StringDecoder.decode("");
                        StringBuilder buffer = new StringBuilder()
                                .append(StringDecoder.decode(""))
                                .append(key)
                                .append(StringDecoder.decode(""))
                                .append(entry.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(entry.getEcpm());
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return selected;
        }
    }

    /**
     * Same selection rules as GlobalPoolSelector, applied to AdCachePool's tertiary strategy; its
     * map is merged first in CompositeSelector, so it wins eCPM ties.
     */
    public static final class SharePoolSelector implements AdSelector {

        @Override
        public HashMap<Integer, CachedLoaderEntry> selectAds(AdFilter filter) {
            final Collection<? extends SortedSet<CachedLoaderEntry>> sortedSets = AdCachePool
                    .getTertiaryStrategy()
                    .getSortedSets();
            if (sortedSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CachedLoaderEntry> selected = new HashMap<>();
            for (SortedSet<CachedLoaderEntry> entries : sortedSets) {
                for (CachedLoaderEntry entry : entries) {
                    // First entry in set order that passes the filter chain; the break below stops
                    // the scan of this set.
                    if (filter.accept(entry)) {
                        AdLoader adLoader = entry.adLoader;
                        int positionType = adLoader.getPositionType();
                        // A shown entry overwrites any entry an earlier set stored for this
                        // position type.
                        if (entry.isShown()) {
                            StringDecoder.decode("");
                            StringBuilder buffer = new StringBuilder()
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getEcpm())
                                    .append(StringDecoder.decode(""));
                            selected.put(positionType, entry);
                        } else {
                            // An unshown entry only fills a position type no earlier set has
                            // filled.
                            CachedLoaderEntry candidate = selected.get(positionType);
                            if (candidate == null) {
                                StringDecoder.decode("");
                                StringBuilder buffer = new StringBuilder()
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionType())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getEcpm());
                                selected.put(positionType, entry);
                            }

                        }
                        // Exits only the inner loop, so each sorted set contributes at most one
                        // entry.
                        break;
                    }
                }
            }

            // Builds a line per selected entry with position type, position id and eCPM, skipping
            // null values and null loaders.
            if (selected.size() > 0) {
                for (Integer key : selected.keySet()) {
                    AdLoader entry;
                    final CachedLoaderEntry loaderEntry = selected.get(key);
                    if (loaderEntry != null) {
                        entry = loaderEntry.adLoader;
                    } else {
                        entry = null;
                    }
                    if (entry != null) {
                        StringDecoder.decode("");
                        StringBuilder buffer = new StringBuilder()
                                .append(StringDecoder.decode(""))
                                .append(key)
                                .append(StringDecoder.decode(""))
                                .append(entry.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(entry.getEcpm());
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return selected;
        }
    }
}
