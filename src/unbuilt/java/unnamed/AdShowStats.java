/*
 * Keeps ad show counts per position type and per ad source in three stats objects, which are
 * loaded lazily from ConfigManager, cached in fields and saved back after each record call. Each
 * getter loads its object on first use. When the stored date is not the same day as now, the
 * getter stamps the current time and swaps the daily maps for empty ones, so daily counts restart
 * at 0 while totalShowCounts keeps growing. recordAdShow updates the position maps and then the
 * sourceStats map, while recordSourceShow updates the separate source-type map that
 * getSourceShowCount reads.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示计数统计(广告位+广告平台)
 */
public class AdShowStats {

    public AdShowStats() {
    }

    /**
     * 获取默认单例
     */
    public static AdShowStats getDefault() {
        // InstanceHolder is initialised by the JVM on first access, so the shared instance is
        // created lazily and exactly once without locking.
        AdShowStats instance = InstanceHolder.getInstance();
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    /**
     * 获取某个广告位当天的广告展示次数
     */
    public int getPositionShowCount(int positionId) {
        // getPositionStats runs the day check first, so a count left from an earlier day is never
        // returned; with showCounts {3=5}, position 3 gives 5 and position 4 gives 0.
        ConfigManager.PositionStats positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> showCounts = positionStats.showCounts;
        int totalCount = 0;
        if (!showCounts.isEmpty() && showCounts.containsKey(positionId)) {
            Integer count = showCounts.get(positionId);
            if (count != null) {
                totalCount = count;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return totalCount;
    }

    /**
     * 获取某个广告位的广告累计展示次数(不按天重置)
     */
    public int getPositionLoadCount(int positionId) {
        // Reads totalShowCounts, which the day rollover in getPositionStats leaves alone, so this
        // is the all-time count kept by recordAdShow.
        ConfigManager.PositionStats positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> loadCounts = positionStats.totalShowCounts;
        int totalCount = 0;
        if (!loadCounts.isEmpty() && loadCounts.containsKey(positionId)) {
            Integer count = loadCounts.get(positionId);
            if (count != null) {
                totalCount = count;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return totalCount;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return totalCount;
    }

    /**
     * 获取当天某个广告平台的广告的展示次数
     */
    public int getSourceShowCount(String source) {
        // Reads the map filled by recordSourceShow, not the sourceStats counters that recordAdShow
        // updates, so the two kinds of record never mix here.
        ConcurrentHashMap<String, Integer> sourceCounts = getSourceTypeCounts();
        int totalCount = 0;
        if (!sourceCounts.isEmpty() && sourceCounts.containsKey(source)) {
            Integer count = sourceCounts.get(source);
            if (count != null) {
                totalCount = count;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return totalCount;
    }

    /**
     * Cached position stats; null until getPositionStats first loads it, after which the same
     * object is changed in place and saved.
     */
    public ConfigManager.PositionStats positionStats;

    @NonNull
    public final ConcurrentHashMap<String, Integer> getSourceTypeCounts() {
        // Loaded once per instance; later calls reuse the cached object.
        if (sourceTypeStats == null) {
            sourceTypeStats = ConfigManager.loadSourceTypeStats();
        }
        long date = sourceTypeStats.date;
        // Day rollover: if the stored date is from an earlier day, the date becomes now and the
        // map is replaced, so the next recordSourceShow for any source writes 1.
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            sourceTypeStats.date = System.currentTimeMillis();
            sourceTypeStats.showCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Reads the field again after it may have been loaded or reset above; the local name
        // shadows the field.
        ConfigManager.SourceTypeStats sourceTypeStats = this.sourceTypeStats;
        ConcurrentHashMap<String, Integer> sourceTypeCounts = sourceTypeStats.showCounts;
        // Guards a loaded object whose map is null; the new map is written back so later puts
        // reach the object that gets saved.
        if (sourceTypeCounts == null) {
            sourceTypeCounts = new ConcurrentHashMap<>();
            sourceTypeStats.showCounts = sourceTypeCounts;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceTypeCounts;
    }

    /**
     * Cached source-type stats, loaded lazily by getSourceTypeCounts.
     */
    public ConfigManager.SourceTypeStats sourceTypeStats = null;

    /**
     * 记录广告平台展示
     */
    public void recordSourceShow(String source) {
        // A null source is dropped before any map use, as ConcurrentHashMap rejects null keys with
        // NullPointerException.
        if (source == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> sourceCounts = getSourceTypeCounts();
        // Starts at 1 for an unseen source; a stored 4 becomes 5.
        int count = 1;
        if (!sourceCounts.isEmpty() && sourceCounts.containsKey(source)) {
            Integer v = sourceCounts.get(source);
            if (v != null) {
                count = v + 1;
            }
        }
        sourceCounts.put(source, count);
        StringDecoder.decode("");
        String message = source + StringDecoder.decode("") + count;
        // The whole object is saved after each single increment.
        ConfigManager.saveSourceTypeStats(sourceTypeStats);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Cached per-source daily counters used by recordAdShow; null until getSourceStats loads it.
     */
    public ConfigManager.SourceStats sourceStats;

    /**
     * Same lazy load and day rollover as the other getters; only showCounts is replaced on
     * rollover.
     */
    public final ConfigManager.SourceStats getSourceStats() {
        if (sourceStats == null) {
            sourceStats = ConfigManager.loadSourceStats();
        }
        long date = sourceStats.date;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            sourceStats.date = System.currentTimeMillis();
            sourceStats.showCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceStats;
    }

    /**
     * 记录广告展示
     */
    public void recordAdShow(AdLoader loader) {
        // The loader's position type is the key in all three position maps below.
        int positionType = loader.getPositionType();
        // Fetched through the getter so a day rollover happens before any increment.
        ConfigManager.PositionStats positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> showCounts = positionStats.showCounts;
        ConcurrentHashMap<Integer, Integer> positionShowCounts = positionStats.otherSourceShowCounts;
        int showCount = 1;
        if (!showCounts.isEmpty() && showCounts.containsKey(positionType)) {
            Integer count = showCounts.get(positionType);
            if (count != null) {
                showCount = count + 1;
            }
        }
        // Daily total for the position; a stored 2 becomes 3, and after a rollover it restarts at
        // 1.
        showCounts.put(positionType, showCount);


        // 广告源类型与指定类型不同时才计入
        if (loader.getSource() != null && !StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            // Counted in otherSourceShowCounts, which is cleared daily together with showCounts; a
            // loader without a source skips this block.
            int positionShowCount = 1;
            if (!positionShowCounts.isEmpty() && positionShowCounts.containsKey(positionType)) {
                Integer count = positionShowCounts.get(positionType);
                if (count != null) {
                    positionShowCount= count + 1;
                }
            }
            positionShowCounts.put(positionType, positionShowCount);
        }


        // totalShowCounts survives the rollover, so this count only grows across days.
        ConcurrentHashMap<Integer, Integer> loadCounts = positionStats.totalShowCounts;
        int loadCount = 1;
        if (!loadCounts.isEmpty() && loadCounts.containsKey(positionType)) {
            Integer count = loadCounts.get(positionType);
            if (count != null) {
                loadCount = count + 1;
            }
        }
        loadCounts.put(positionType, loadCount);

        StringDecoder.decode("");
        String showMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("") + showCount;
        StringDecoder.decode("");
        String loadMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("") + loadCount;

        // One save persists all three position maps after their updates.
        ConfigManager.savePositionStats(positionStats);


        // Per-source counts go to sourceStats, a separate object saved on its own; getSourceType
        // must not return null, since the ConcurrentHashMap calls below throw NullPointerException
        // on a null key.
        AdSource source = loader.getSource();
        if (source != null) {
            String sourceType = source.getSourceType();
            ConfigManager.SourceStats sourceStats = getSourceStats();
            ConcurrentHashMap<String, Integer> sourceCounts = sourceStats.showCounts;
            int count = 1;
            int value = 1;
            // Both counters start at 1, and on an empty map neither lookup runs; the fixed key
            // from StringDecoder.decode counts every show that has a source, whatever its type,
            // beside the per-type count.
            if (!sourceCounts.isEmpty()) {
                if (sourceCounts.containsKey(sourceType)) {
                    Integer c = sourceCounts.get(sourceType);
                    if (c != null) {
                        count = c + 1;
                    }
                }
                if (sourceCounts.containsKey(StringDecoder.decode(""))) {
                    Integer v = sourceCounts.get(StringDecoder.decode(""));
                    if (v != null){
                        value = v + 1;
                    }
                }
            }
            sourceCounts.put(StringDecoder.decode(""),value);
            sourceCounts.put(sourceType, count);

            StringDecoder.decode("");
            String totalMessage = StringDecoder.decode("") + value;
            StringDecoder.decode("");
            String sourceMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + count;
            // Saved after both puts, so the aggregate and per-type counts are persisted together.
            ConfigManager.saveSourceStats(sourceStats);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Rollover here clears showCounts and otherSourceShowCounts but keeps totalShowCounts, which
     * is what separates the daily reads from the cumulative read.
     */
    public final ConfigManager.PositionStats getPositionStats() {
        if (positionStats == null) {
            positionStats = ConfigManager.loadPositionStats();
        }
        long date = positionStats.date;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            positionStats.date = System.currentTimeMillis();
            positionStats.showCounts = new ConcurrentHashMap<>();
            positionStats.otherSourceShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return positionStats;
    }

    /**
     * Holder class for the lazy singleton returned by getDefault.
     */
    public static class InstanceHolder {
        public static final AdShowStats INSTANCE = new AdShowStats();

        public static AdShowStats getInstance() {
            AdShowStats instance = INSTANCE;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return instance;
        }
    }

}
