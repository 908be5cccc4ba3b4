/*
 * Supplies LiveData for a battery home screen: a list of battery readings, a three-item middle
 * feature list, and a top status area that a Timer animates as a scan. Construction posts a
 * placeholder top state, may start the scan through checkAndScan, then builds the middle list; the
 * reading list is only built when buildFeatureItems is called. During a scan, startTimer walks the
 * installed packages every 100 ms from a random start. Each tick posts a running size, and the
 * scan ends with state 2 or 3 depending on the last clean time. The scanning flag and scanTimer
 * are shared between the timer thread, checkAndScan and onCleared.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.CleanerSpUtil
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.Pair
import unnamed.AppLabelUtils
import unnamed.BatteryHealthHelper
import unnamed.BatteryLevelUtils
import unnamed.BatteryStatsManager
import unnamed.DateTimeUtils
import unnamed.FileSizeFormatter
import unnamed.FileSizeSplitter
import unnamed.InstalledAppManager
import unnamed.OperationTimeRecorder
import unnamed.PulseTimer
import unnamed.ScanRecordUtils
import unnamed.StringDecoder

class HomeBatteryViewModel : ViewModel() {

    /**
     * Top-area state written by postInitialScan, startTimer and checkAndScan; checkAndScan reads
     * its state back to decide whether a new scan is needed.
     */
    private var scanLiveData = MutableLiveData<HomeTopScanData>()
    private var itemsLiveData = MutableLiveData<List<HomeMiddleFeatureItem>>()
    private var featuresLiveData = MutableLiveData<ArrayList<HomeMiddleFeatureItem>>()

    private var random = Random()
    /**
     * Set on every timer tick and cleared when the package list is used up; checkAndScan refuses
     * to start another scan while it is true.
     */
    private var scanning = false
    /**
     * Public so HomeBatteryViewModelStartTimerPulse2 can cancel and clear it; nothing in this
     * class assigns it.
     */
    var timerJob: PulseTimer? = null
    /**
     * Holds the latest scan Timer so onCleared can cancel it.
     */
    private var scanTimer: Timer? = null

    /**
     * postInitialScan runs first, so the top area has a value before the middle list is built.
     */
    init {
        postInitialScan()
        initFeatureItems()
    }

    /**
     * 获取特征列表的 LiveData
     */
    fun getFeaturesLiveData() = featuresLiveData

    /**
     * 构建特征列表
     * @param isScanning 是否正在扫描
     */
    fun buildFeatureItems(isScanning : Boolean) {
        // Entries are added in this order: health, level, optional voltage, a scan-status line,
        // optional temperature. Numbers are formatted with Locale.CHINA, and the list is delivered
        // with postValue, so this can run off the main thread.
        val featureData = arrayListOf<HomeMiddleFeatureItem>()

        featureData.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                Html.fromHtml(
                    String.format(
                        Locale.CHINA,
                        StringDecoder.decode(""),
                        BatteryHealthHelper.getInstance(CommonApp.getInstance().getContext()).getHealth()
                    )
                ),
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true
            )
        )

        featureData.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                Html.fromHtml(
                    String.format(
                        Locale.CHINA,
                        StringDecoder.decode(""),
                        BatteryLevelUtils.getBatteryLevel(CommonApp.getInstance().getContext())
                    )
                ),
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true
            )
        )

        // A reading of exactly 0f is treated as unavailable and its row is left out, so the list
        // has three to five entries.
        if (BatteryStatsManager.getInstance().getVoltage() != 0f) {

            featureData.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    Html.fromHtml(
                        String.format(
                            Locale.CHINA,
                            StringDecoder.decode(""),
                            BatteryStatsManager.getInstance().getVoltage()
                        )
                    ),
                    R.drawable.ic_easy_accelerate_guard_virus,
                    StringDecoder.decode(""),
                    true
                )
            )
        }

        StringDecoder.decode("")
        // The fourth entry's text depends only on isScanning and is not passed through
        // String.format; call this method again to switch it.
        val fileStr = if (isScanning) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

        featureData.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                Html.fromHtml(fileStr),
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true
            )
        )

        if (BatteryStatsManager.getInstance().getTemperature() != 0f) {
            featureData.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    Html.fromHtml(
                        String.format(
                            Locale.CHINA,
                            StringDecoder.decode(""),
                            BatteryStatsManager.getInstance().getTemperature()
                        )
                    ),
                    R.drawable.ic_easy_accelerate_guard_virus,
                    StringDecoder.decode(""),
                    true
                )
            )
        }

        featuresLiveData.postValue(featureData)
    }

    /**
     * 判断最近是否扫描过
     * @return true 表示最近扫描过，false 表示没有扫描过或者扫描时间过长
     */
    private fun isRecentScan(): Boolean {
        // Both conditions must hold: DateTimeUtils.isSameDay must accept the pair, and at most
        // 1,800,000 ms may have passed. A gap of exactly 1,800,000 ms passes; 1,800,001 ms fails.
        val now = System.currentTimeMillis()
        val lastScanTime = ScanRecordUtils.getLastScanTime()
        return DateTimeUtils.isSameDay(lastScanTime, now) && now - lastScanTime <= 30 * 60 * 1000L
    }


    /**
     * 获取顶部区域的 LiveData，该区域包含状态和文件大小
     */
    fun getScanLiveData() = scanLiveData

    /**
     * 获取中间功能列表的 LiveData
     */
    fun getItemsLiveData() = itemsLiveData

    /**
     * 初始化首次扫描
     */
    private fun postInitialScan() {
        // Placeholder: size 0, state 1, empty app name and an empty split pair.
        scanLiveData.postValue(
            HomeTopScanData(
                0L, 1, "", StringDecoder.decode(""),
                Pair("", "")
            )
        )
        checkAndScan()
    }

    /**
     * 刷新中间的功能msg
     */
    fun refresh() {
        updateItemMessages()
    }

    /**
     * 重新赋值中间的功能msg
     */
    private fun updateItemMessages() {
        // If the value posted by initFeatureItems has not been delivered yet, the value is null
        // and nothing changes.
        val items = itemsLiveData.value
        if (items != null) {
            for (item in items) {
                if (item.routerPath == StringDecoder.decode("")) {
                    // The same 30-minute cooling rule as initFeatureItems, so a refresh makes the
                    // same choice; each call rolls a new number from 35 to 45.
                    if (isExpired(OperationTimeRecorder.getInstance().getLastCoolingTime(), 30 * 60 * 1000L)) {
                        item.msg = SpanUtils.with(null)
                            .append("${(35..45).random()}${StringDecoder.decode("")}")
                            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).setBold()
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create()
                    } else {
                        item.msg = SpanUtils.with(null)
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create()
                    }
                }
            }
            // The same list instance is posted again after its items' msg fields were changed in
            // place.
            itemsLiveData.postValue(items)
        }
    }

    /**
     * 初始化中间的功能列表
     */
    private fun initFeatureItems() {
        // Builds three items in a fixed order: power saving, CPU cooler and battery life.
        val data = ArrayList<HomeMiddleFeatureItem>()

        val batteryNums = String.format(
            StringDecoder.decode(""),
            random.nextFloat() * (15 - 8) + 8
        )

        (30..45).random()

        // Both branches use the same icon and flag; only the texts differ, depending on whether a
        // scan was recorded within the last 30 minutes.
        data.add(
            if (isRecentScan()) {
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_power_saving, StringDecoder.decode(""), false
                )
            } else {
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_power_saving, StringDecoder.decode(""), false
                )
            }
        )

        // When the cooling time is expired, the message starts with a bold random value from 35 to
        // 45; otherwise it is a single colored span.
        if (isExpired(OperationTimeRecorder.getInstance().getLastCoolingTime(), 30 * 60 * 1000L)) {
            data.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpanUtils.with(null)
                        .append("${(35..45).random()}${StringDecoder.decode("")}")
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .setBold()
                        .append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create(),
                    R.drawable.icon_home_cpu_cooler, StringDecoder.decode(""), false
                )
            )
        } else {
            data.add(
                HomeMiddleFeatureItem(
                    StringDecoder.decode(""),
                    SpanUtils.with(null)
                        .append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create(),
                    R.drawable.icon_home_cpu_cooler, StringDecoder.decode(""), false
                )
            )
        }

        // The battery-life item is the only one of the three created with the last flag set to
        // true.
        data.add(
            HomeMiddleFeatureItem(
                StringDecoder.decode(""),
                SpannableStringBuilder(StringDecoder.decode("")),
                R.drawable.ic_battery_life, StringDecoder.decode(""), true
            )
        )

        itemsLiveData.postValue(data)

    }

    /**
     * FLAG: 根据最后操作时间和过期时间，判断是否过期
     */
    private fun isExpired(lastTime: Long, overTime: Long): Boolean {
        // A lastTime of 0 counts as never done and is always expired, which is why resetAll writes
        // 0. Otherwise the elapsed time must be strictly greater than overTime: with 600,000 ms,
        // an elapsed 600,000 is not expired and 600,001 is. A future lastTime gives a negative
        // gap, so it is not expired.
        val timeNow = System.currentTimeMillis()
        return lastTime == 0L || timeNow - lastTime > overTime
    }

    fun bindFragment(fragment: Fragment?) {
    }

    /**
     * 开启计时器
     */
    private fun startTimer() {
        // The start index is drawn from 0 to size/2. With 10 packages, nextInt(6) gives 0 to 5, so
        // the scan lasts 5 to 10 ticks. With no packages, the index is 0 and the first tick ends
        // the scan.
        val packageList = InstalledAppManager.getInstance(CommonApp.getInstance().getApplication()).getInstalledPackages()
        // 阻止循环有序进行
        var i = random.nextInt(packageList.size / 2 + 1)
        // Mutable accumulator reused across ticks; each tick posts a fresh copy, so observers
        // never see later changes.
        val middleTimeScanData = HomeTopScanData(
            0L, 1, "", "",
            Pair("", "")
        )

        val timer = Timer()
        scanTimer = timer
        // The first run comes after 100 ms and then every 100 ms on the Timer's own thread, which
        // is why results go out through postValue.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // End of the list: the final state is re-decided from the clean time at this
                // moment, and the result carries the accumulated size plus FileSizeSplitter's
                // split of it.
                if (i >= packageList.size) {
                    timer.cancel()
                    // 2：需要清理，3：无需清理
                    val timerScanData = HomeTopScanData(
                        middleTimeScanData.fileSize,
                        if (isExpired(OperationTimeRecorder.getInstance().getLastCleanTime(), 10 * 60 * 1000L)) {
                            2
                        } else {
                            3
                        },
                        "",
                        middleTimeScanData.fileSizeText,
                        FileSizeSplitter.split(middleTimeScanData.fileSize)
                    )
                    getScanLiveData().postValue(timerScanData)
                    scanning = false
                    return
                }
                scanning = true
                middleTimeScanData.state = 1
                middleTimeScanData.currentAppName =
                    AppLabelUtils.getAppName(
                        CommonApp.getInstance().getContext(), packageList[i].packageName
                    )

                // 需要进行清理
                if (isExpired(OperationTimeRecorder.getInstance().getLastCleanTime(), 10 * 60 * 1000L)) {
                    // Each tick adds a random amount from 2,000,000 up to 6,000,000, computed in
                    // float and truncated to Long. Over 8 ticks, the total falls between
                    // 16,000,000 and 48,000,000.
                    middleTimeScanData.fileSize = (middleTimeScanData.fileSize + (random.nextFloat() * 4000000 + 2000000)).toLong()
                    middleTimeScanData.fileSizeText = FileSizeFormatter.format(middleTimeScanData.fileSize)
                } else {
                    // If a clean was recorded within the last 10 minutes during the scan, the
                    // running size drops back to 0.
                    middleTimeScanData.fileSize = 0
                    middleTimeScanData.fileSizeText = StringDecoder.decode("")
                }

                // The index advances before posting; progress copies carry an empty pair, and only
                // the final result gets the split.
                i++
                getScanLiveData().postValue(
                    HomeTopScanData(
                        middleTimeScanData.fileSize, middleTimeScanData.state, middleTimeScanData.currentAppName,
                        middleTimeScanData.fileSizeText, Pair("", "")
                    )
                )
            }
        }, 100, 100)
    }


    /**
     * 检测能否扫描，符合条件就扫描
     */
    fun checkAndScan() {
        // 扫描中禁止再次发起扫描
        if (!scanning) {
            // When the last clean is expired and the top area already shows state 2, the earlier
            // result is kept and no new scan starts.
            if (isExpired(OperationTimeRecorder.getInstance().getLastCleanTime(), 10 * 60 * 1000L) && scanLiveData.value?.state == 2) {
                LogUtils.d(
                    StringDecoder.decode("")
                )
                return
            }
            // 判断时间，扫描
            if (isExpired(OperationTimeRecorder.getInstance().getLastCleanTime(), 10 * 60 * 1000L)) {
                startTimer()
            } else {
                scanLiveData.postValue(
                    HomeTopScanData(
                        0L, 3, "", "",
                        Pair("", "")
                    )
                )
            }
        } else {
            LogUtils.d(
                StringDecoder.decode("")
            )
        }
    }

    /**
     * 重置记录的时间，并刷新中间的功能msg
     */
    fun resetAll() {
        // Zeroing these times makes isExpired treat them as never done. The last clean time is not
        // touched, so the top scan state is unaffected.
        OperationTimeRecorder.getInstance().setLastPowerSavingTime(0)
        OperationTimeRecorder.getInstance().setLastCoolingTime(0)
        CleanerSpUtil.setLastOptimizeTime(0)
        OperationTimeRecorder.getInstance().setLastBatteryLifeTime(0)

        // The cooling time is now 0, so the cooler item switches to its expired-style message with
        // a fresh random number.
        updateItemMessages()
    }

    override fun onCleared() {
        // Cancelling stops further ticks from posting after the ViewModel is gone.
        scanTimer?.cancel()
        super.onCleared()
    }
}
