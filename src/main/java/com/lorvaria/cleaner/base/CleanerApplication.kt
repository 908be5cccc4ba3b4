/*
 * Sets up the app process: attachBaseContext runs the earliest setup (MMKV, routing, and the SDK
 * config from buildConfig), then onCreate wires shared services, picks a per-process delegate and
 * adds main-process-only work. The companion object holds the application and the delegate as
 * static state, and onCreate fills both in, so getApplication and checkDelegate work only after
 * that. Several steps compare the current process name with the package name. Notifications,
 * widget refresh and install-time bookkeeping happen just in the main process, while other
 * processes get a separate delegate and WebView data directory.
 */
package com.lorvaria.cleaner.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import com.agg.common.love.Love
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.encouandroid.server.ctsdefect.R
import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1
import com.velratix.charging_assistant.charge.receiver.ChargeReceiver
import com.noah.pushactivity.LocalNotificationJudge
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import com.xm.ark.base.utils.device.AppUtils

import java.io.File

import kotlin.jvm.JvmStatic

import unnamed.ResourcesHelper
import unnamed.RefreshFooter
import unnamed.RefreshHeader
import unnamed.DiskCache
import unnamed.CleanerDelegate
import unnamed.SubProcessDelegate
import unnamed.RefreshLayout
import unnamed.StartupTask
import unnamed.DeferredInitializer
import unnamed.DebugSwitch
import unnamed.MainProcessDelegate
import unnamed.AppPrefs
import unnamed.AppLifecycleListener
import unnamed.ThirdPartyInit
import unnamed.AppInfoUtils
import unnamed.AppLifecycle
import unnamed.WidgetHelper
import unnamed.SdkInitializer
import unnamed.AppComponentManager
import unnamed.PathConstants
import com.nostra13.universalimageloader.core.ImageLoader
import unnamed.SdkConfig
import unnamed.ProcessUtils
import unnamed.ImageDownloaderImpl
import unnamed.StringDecoder
import unnamed.KeepAliveHelper
import unnamed.DebugConfig

class CleanerApplication : BaseApplication() {

    /**
     * Runs before onCreate; super is called first so the base context is attached before ARouter
     * and the other initializers receive this application.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ThirdPartyInit.preInit()

        MMKV.initialize(base)

        KeepAliveHelper.init()

        if (DebugConfig.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        CommonApp.getInstance().attach(base)
        // buildConfig reads CommonApp's context, so this call follows the attach with base on the
        // line above.
        SdkInitializer.init(this, buildConfig())

        AppComponentManager.getInstance().attach(this)
    }

    override fun getResources(): Resources? {
        // Every resource lookup, including the one forced in onConfigurationChanged, goes through
        // ResourcesHelper, which receives the framework's Resources and decides what is returned.
        return ResourcesHelper.getResources(super.getResources())
    }

    /**
     * 主进程与其他进程使用不同的委托实现
     */
    fun createDelegate(application: Application): CleanerDelegate {
        // The name is read through Utils.getApp(); a null or empty name skips both checks and
        // falls through to SubProcessDelegate with no WebView suffix set.
        val processName = AppUtils.getCurProcessName(Utils.getApp())
        if (!TextUtils.isEmpty(processName)) {
            if (processName == application.packageName) {
                return MainProcessDelegate(application)
            }
            // 多进程下 WebView 需使用不同的数据目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // For example, a process named pkg:remote in package pkg gets the suffix
                // pkg:remote on API 28 and above, keeping its WebView data apart from the main
                // process; this has to run before any WebView is created in that process.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        return SubProcessDelegate(application)
    }

    fun initNotifications() {
        // Returns in every non-main process, so notification scheduling and the charge receiver
        // are set up only in the main process, and even there both are skipped when
        // KeepAliveHelper reports the context as restricted.
        if (ProcessUtils.getCurrentProcessName() != packageName) return
        if (!KeepAliveHelper.isRestricted(CommonApp.getInstance().context)) {
            LocalNotificationJudge.start()
            ChargeReceiver.register(this)
        }
    }

    fun isMainProcess(application: Application): Boolean {
        return DebugSwitch.isMainProcess(application)
    }

    fun buildConfig(): SdkConfig {
        return SdkConfig.Builder().apply {
            setProductId(StringDecoder.decode(""))
            setDebugMode(false)
            setEnvironment(1)
            setAppName(StringDecoder.decode(""))
            setAppVersionName(StringDecoder.decode(""))
            setAppPackageName(StringDecoder.decode(""))
            setAppKey(StringDecoder.decode(""))
            setAppSecret(StringDecoder.decode(""))
            // Channel and sub-channel both come from getChannel, with the flag choosing which
            // decoded string is used.
            setChannel(getChannel(false))
            setSubChannel(getChannel(true))
            setServerUrl(StringDecoder.decode(""))
            setBackupServerUrl(StringDecoder.decode(""))
            setAppIcon(R.drawable.app_icon)
            setNotificationTitle(StringDecoder.decode(""))
            setNotificationContent(StringDecoder.decode(""))
            setPrivacyPolicyUrl(StringDecoder.decode(""))
            setUserAgreementUrl(StringDecoder.decode(""))
            setThirdPartyAppId(StringDecoder.decode(""))
            setThirdPartyAppKey(StringDecoder.decode(""))
            setMainActivityClass(CleanerADStartActivity::class.java)
            setSplashActivityClass(CleanerADStartActivity::class.java)
            setFileProviderAuthority(StringDecoder.decode(""))
            setShareKey(StringDecoder.decode(""))

            // Special mode is on only when the value AppInfoUtils reads from the context equals
            // the decoded string, compared with equals.
            setSpecialMode(AppInfoUtils.readValue(CommonApp.getInstance().context).equals(StringDecoder.decode("")))

            setLogEnabled(true)

            setExtraConfig(StringDecoder.decode(""))
            setExtraParam("")
            setExtraValue("")
        }.build()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (ResourcesHelper.needsReset(newConfig)) {
            // Reading the property calls the overridden getResources, so ResourcesHelper is
            // consulted again before the superclass applies the new configuration; the returned
            // value is discarded.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        ThirdPartyInit.initBase(this)
        ThirdPartyInit.initServices(this)
        initRouter()
        initNotifications()
        // sInstance is set only here, after initRouter and initNotifications; calling
        // getApplication before this point throws because the lateinit field is still unset.
        sInstance = this
        CommonApp.getInstance().init(this)
        StartupTask().run()
        AppPrefs.setAppLaunched(true)
        // The delegate is stored before init is called, so checkDelegate works from here on;
        // before this line the lateinit access throws.
        sDelegate = createDelegate(this)
        sDelegate.init()
        AppLifecycle.register(this, AppLifecycleListener())
        initImageLoader()
        initRefreshLayout()
        // Widgets are refreshed only in the main process, and only when at least one
        // WidgetClearBoostBattery4X1 is placed.
        if (isMainProcess(this)) {
            val widgetHelper = WidgetHelper.instance
            if (widgetHelper.hasWidget(this, WidgetClearBoostBattery4X1::class.java)) {
                widgetHelper.refreshWidgets()
            }
        }
        // The install time is written only while it is still 0L, so the first main-process launch
        // records it and later launches leave it unchanged.
        if (isMainProcess(this)) {
            //设置安装时间
            if (AppPrefs.getInstallTime() == 0L) AppPrefs.setInstallTime(System.currentTimeMillis())
            AppComponentManager.getInstance().init(this)
            Love.init()
            ThirdPartyInit.instance.initInMainProcess(this)

            // Deferred initialization starts last, after all the other main-process setup above.
            DeferredInitializer.instance.init()

        }
    }

    /**
     * The flag selects between two decoded strings: false gives the value buildConfig uses as the
     * channel, and true gives the sub-channel.
     */
    fun getChannel(forXM: Boolean) : String{
        return if (forXM) StringDecoder.decode("") else StringDecoder.decode("")
    }

    fun initRefreshLayout(){
        // These creators become the SmartRefreshLayout defaults, so layouts created after this
        // call get a ClassicsHeader and a ClassicsFooter unless they set their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context , layout) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createRefreshFooter(context , layout) }
    }

    @SuppressWarnings("StaticFieldLeak")
    companion object {
        /**
         * Holds the Application object, which stays statically reachable for as long as the
         * process runs.
         */
        lateinit var sInstance: CleanerApplication

        lateinit var sDelegate: CleanerDelegate

        @JvmStatic
        fun getApplication() : CleanerApplication{
            return sInstance
        }

        fun checkDelegate(): Boolean {
            return sDelegate.check()
        }


        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return ClassicsHeader(context)
        }

        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context).apply {
                this.setTextSizeTitle(20F)
            }
        }
    }

    fun initImageLoader() {
        val sImageLoader = ImageLoader.getInstance()
        // Images use a disk cache under PathConstants.IMAGE_CACHE_DIR and ImageDownloaderImpl;
        // ImageLoader needs this config before any display call, and onCreate applies it in every
        // process.
        val config = ImageLoaderConfiguration.Builder(applicationContext)
            .diskCache(DiskCache(File(PathConstants.IMAGE_CACHE_DIR)))
            .imageDownloader(ImageDownloaderImpl(true, applicationContext))
            .build()
        sImageLoader.init( config )
    }

    fun initRouter() {
        // Logging and debug mode are switched on before init, since ARouter expects them to be set
        // first.
        if (DebugConfig.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }
}
