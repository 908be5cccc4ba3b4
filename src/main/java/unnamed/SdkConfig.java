/*
 * Holds an SDK's settings as public mutable fields, filled through the nested Builder. Builder's
 * build method copies the Builder's fields one by one into a new SdkConfig through the static
 * two-argument setters at the end of the class. build reads the Builder's fields as they stand
 * rather than tracking which setters ran, so assigning a Builder field directly has the same
 * effect as calling its setter. Each build call also passes the crash-report flag to
 * ReportSettings and CrashSettings. After all copies are done, build replaces an empty session key
 * with the default session id. The instance getters only return stored fields.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;

import java.util.List;

/**
 * A config made with new rather than Builder.build keeps the Java defaults declared here, which
 * differ from the Builder's in several places, so code that constructs one directly must fill the
 * fields itself.
 */
public class SdkConfig {

    /**
     * Defaults to false here but to true in Builder, so a built config is enabled unless the
     * Builder field was set to false.
     */
    public boolean enabled;
    public int maxRetries;
    public int timeoutSeconds;
    public boolean debugMode;
    public String projectName;
    /**
     * Held as a String, not a number. The Builder starts with the same string, so the value
     * matches whether the config came from build or from new.
     */
    public String timeoutMillis = "200000";
    public String payload;
    public String channelName;
    public String appVersion;
    public String deviceName;
    public String versionName;
    public String deviceModel;
    /**
     * Within this class it only seeds Builder.payload, so a built config carries it by default
     * while a config made with new has a null payload.
     */
    public static final String ROUTER = "17305_prdid_";
    /**
     * Seeds Builder.timeoutSeconds, so build yields 1 unless setTimeoutSeconds is called, whereas
     * a config made with new has 0.
     */
    public static final int TIME_OUT = 1;
    public String projectLabel = "";
    public String payloadPrefix = "";
    public boolean crashReport;
    public int pageRetries = 0;
    public String pageName;
    public boolean trackPage;
    /**
     * Null on a config made with new. build copies Builder.pageKey, which starts as the string
     * "1".
     */
    public String pageKey;
    public String pageKeyValue = "";
    public String sessionPrefix = "";
    /**
     * Same default as Builder.serverUrl, so an unset Builder leaves this value unchanged.
     */
    public String serverUrl = "https://sensors.example:4006/sa?project=demo";
    public String sessionId;
    public boolean autoTrack;
    public String cachePath;
    public String eventPrefix;
    public String appName;
    public String pageTitle;
    public String sessionKeyValue;
    public String deviceId;
    /**
     * The Builder writes this through either setSandboxUrl or setBackupServerUrl; both store into
     * the same field, so the later call wins.
     */
    public String sandboxUrl = "http://sensorstest.example/sa?project=demo_test";
    public NotificationConfig notificationConfig;
    /**
     * After build this holds the Builder's sessionKey, or the Builder's defaultSessionId when that
     * sessionKey is null or empty.
     */
    public String sessionKey = "";
    public boolean versionCheck = false;
    /**
     * The annotation is not checked at runtime and nothing in this class checks it either. build
     * copies whatever the Builder holds, which is null if neither setPageClass nor
     * setMainActivityClass ran.
     */
    @NonNull
    public Class<?> pageClass;
    public Tracker tracker;
    public List<Class<?>> excludedClasses;
    public String toolTestUrl = "https://testtool.example/";
    public String toolUrl = "https://tool.example/";
    public Object extra;
    public String userIdValue = "";
    public ConfigListener listener;
    /**
     * The Builder starts this at an empty string, so a built config has a non-null userId unless
     * null was passed to setUserId or assigned to the Builder field.
     */
    @NonNull
    public String userId;
    /**
     * The Builder gives this no default, so it must be set with setServiceClass before build or
     * the config holds null.
     */
    @NonNull
    public Class<?> serviceClass;
    public String defaultSessionId = "";

    /**
     * The Builder has no setter for maxRetries, so a built config reports 0 unless the Builder
     * field was assigned directly.
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    public String getToolUrl() {
        return toolUrl;
    }


    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Reads trackPage, the same field the Builder's setTrackPage and setLogEnabled both write, so
     * logging and page tracking cannot be switched apart.
     */
    public boolean isLogEnabled() {
        return trackPage;
    }


    public boolean isVersionCheck() {
        return versionCheck;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }


    /**
     * Returns the raw string with no parsing. A caller that needs a number must parse it and deal
     * with a null or non-numeric value, since setTimeoutMillis accepts any string.
     */
    public String getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /**
     * Null unless Builder.listener was assigned before build.
     */
    public ConfigListener getListener() {
        return listener;
    }

    /**
     * Returns the very list reference the Builder held, because build assigns it without copying,
     * so later changes to that list show through here.
     */
    public List<Class<?>> getExcludedClasses() {
        return excludedClasses;
    }


    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Null unless Builder.tracker was assigned before build, since the Builder offers no setter
     * for it.
     */
    public Tracker getTracker() {
        return tracker;
    }


    public String getSandboxUrl() {
        return sandboxUrl;
    }

    public int getPageRetries() {
        return pageRetries;
    }


    /**
     * Returns channelName.
     */
    public String getChannelName() {
        return channelName;
    }

    public String getPayloadPrefix() {
        return payloadPrefix;
    }


    public String getToolTestUrl() {
        return toolTestUrl;
    }

    public String getEventPrefix() {
        return eventPrefix;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Comes from Builder.setDebugMode; it is false when that setter is never called.
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * build also copies this value into sessionKey when the Builder's sessionKey is empty, so this
     * getter and getSessionKey can return the same string.
     */
    public String getDefaultSessionId() {
        return defaultSessionId;
    }

    public String getSessionPrefix() {
        return sessionPrefix;
    }

    public String getPageKeyValue() {
        return pageKeyValue;
    }

    public String getUserIdValue() {
        return userIdValue;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns projectLabel; projectName has no getter.
     */
    public String getProjectLabel() {
        return projectLabel;
    }

    public String getServerUrl() {
        return serverUrl;
    }
    /**
     * Collects settings with its own defaults. Each setter returns this for chaining and checks
     * nothing, and build tests only whether the session key is empty. One Builder may be built
     * more than once: each call gives a new SdkConfig that shares any object references held by
     * the Builder.
     */
    public static final class Builder {
        /**
         * Defaults to ROUTER, so a built config carries it unless setPayload replaces it.
         */
        public String payload = ROUTER;
        public boolean crashReport;
        public String pageKey = "1";
        public String eventPrefix;
        public String projectName = "";
        public String projectLabel = "";
        /**
         * Starts at TIME_OUT rather than 0, which is the one visible difference from a config made
         * with new.
         */
        public int timeoutSeconds = TIME_OUT;
        public String timeoutMillis  = "200000";
        public int pageRetries = 0;
        public String payloadPrefix = "";
        public String sessionPrefix = "";
        public int maxRetries;
        public String serverUrl = "https://sensors.example:4006/sa?project=demo";
        public String sandboxUrl = "http://sensorstest.example/sa?project=demo_test";
        public String sessionKey = "";
        /**
         * Starts true, unlike SdkConfig.enabled, so built configs are enabled by default.
         */
        public boolean enabled = true;
        public boolean trackPage;
        public boolean debugMode;
        public String pageName = "";
        public boolean autoTrack = false;
        public String cachePath;
        public String versionName;
        public ConfigListener listener;
        public String channelName;
        public Tracker tracker;
        /**
         * Written by both setPageClass and setMainActivityClass; whichever runs last decides what
         * build copies.
         */
        @NonNull
        public Class<?> pageClass;
        @NonNull
        public String userId = "";
        public String appVersion = "";
        public String appName = "";
        public String deviceName;
        public boolean versionCheck = false;
        public String deviceId = "";
        public String pageKeyValue = "";
        public String pageTitle = "";
        public String sessionKeyValue = "";
        public String deviceModel;
        public NotificationConfig notificationConfig;
        public Object extra;
        public String userIdValue = "";
        /**
         * Feeds SdkConfig.defaultSessionId, and also SdkConfig.sessionKey when sessionKey is empty
         * at build time.
         */
        public String defaultSessionId = "";
        public String sessionId;
        @NonNull
        public Class<?> serviceClass;
        public List<Class<?>> excludedClasses;
        public String productId;
        public int environment;
        public String appPackageName;
        public String appKey;
        public String appSecret;
        public String subChannel;
        public int appIcon;
        public String notificationTitle;
        public String notificationContent;
        public String privacyPolicyUrl;
        public String userAgreementUrl;
        public String thirdPartyAppId;
        public String thirdPartyAppKey;
        public Class<?> splashActivityClass;
        public String fileProviderAuthority;
        public String shareKey;
        public boolean specialMode;
        public String extraConfig;
        public String extraParam;
        public String extraValue;
        public Builder() {
        }
        public Builder setEventPrefix(String eventPrefix) {
            this.eventPrefix = eventPrefix;
            return this;
        }
        public Builder setPageClass(@NonNull Class<?> pageClass) {
            this.pageClass = pageClass;
            return this;
        }
        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }
        /**
         * No range check is made, so zero or negative values reach the config unchanged.
         */
        public Builder setTimeoutSeconds(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }
        public Builder setPageKeyValue(String pageKeyValue) {
            this.pageKeyValue = pageKeyValue;
            return this;
        }
        public Builder setTrackPage(boolean trackPage) {
            this.trackPage = trackPage;
            return this;
        }
        public Builder setPayloadPrefix(String payloadPrefix) {
            this.payloadPrefix  = payloadPrefix;
            return this;
        }
        public Builder setVersionCheck(boolean versionCheck) {
            this.versionCheck = versionCheck;
            return this;
        }
        public Builder setProjectLabel(String projectLabel) {
            this.projectLabel = projectLabel;
            return this;
        }
        /**
         * Stores the string as given, with no parsing or format check.
         */
        public Builder setTimeoutMillis(String timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }
        public Builder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
        public Builder setSandboxUrl(String sandboxUrl) {
            this.sandboxUrl = sandboxUrl;
            return this;
        }
        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
        public Builder setPageRetries(int pageRetries) {
            this.pageRetries = pageRetries;
            return this;
        }
        public Builder setSessionKeyValue(String sessionKeyValue) {
            this.sessionKeyValue = sessionKeyValue;
            return this;
        }
        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }
        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
        public Builder setUserIdValue(String userIdValue) {
            this.userIdValue = userIdValue;
            return this;
        }
        /**
         * Besides being copied into the config, this flag is sent to ReportSettings and
         * CrashSettings when build runs, not when this setter runs.
         */
        public Builder setCrashReport(boolean crashReport) {
            this.crashReport = crashReport;
            return this;
        }
        /**
         * The annotation is not enforced at runtime, so a null passed here is stored and later
         * copied by build.
         */
        public Builder setUserId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }
        public Builder setPayload(String payload) {
            this.payload = payload;
            return this;
        }
        public Builder setServiceClass(@NonNull Class<?> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }
        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }
        public Builder setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }
        public Builder setDefaultSessionId(String defaultSessionId) {
            this.defaultSessionId = defaultSessionId;
            return this;
        }
        /**
         * A null or empty value here is replaced at build time. For example, leaving this empty
         * and calling setDefaultSessionId("s1") gives a config whose sessionKey is "s1", while
         * setSessionKey("k") keeps "k".
         */
        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }
        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }
        /**
         * Same effect as setVersionName: both write versionName, so the later of the two calls
         * wins.
         */
        public Builder setAppVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
        /**
         * Same effect as setChannelName: both write channelName.
         */
        public Builder setChannel(String channelName) {
            this.channelName = channelName;
            return this;
        }
        /**
         * Same effect as setSandboxUrl: both write sandboxUrl.
         */
        public Builder setBackupServerUrl(String sandboxUrl) {
            this.sandboxUrl = sandboxUrl;
            return this;
        }
        /**
         * Same effect as setPageClass, but without the NonNull annotation on the parameter; both
         * write pageClass.
         */
        public Builder setMainActivityClass(Class<?> pageClass) {
            this.pageClass = pageClass;
            return this;
        }
        /**
         * Same effect as setTrackPage: both write trackPage, which SdkConfig.isLogEnabled later
         * returns.
         */
        public Builder setLogEnabled(boolean trackPage) {
            this.trackPage = trackPage;
            return this;
        }
        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }
        public Builder setEnvironment(int environment) {
            this.environment = environment;
            return this;
        }
        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }
        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }
        public Builder setSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }
        public Builder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }
        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }
        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }
        public Builder setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }
        public Builder setUserAgreementUrl(String userAgreementUrl) {
            this.userAgreementUrl = userAgreementUrl;
            return this;
        }
        public Builder setThirdPartyAppId(String thirdPartyAppId) {
            this.thirdPartyAppId = thirdPartyAppId;
            return this;
        }
        public Builder setThirdPartyAppKey(String thirdPartyAppKey) {
            this.thirdPartyAppKey = thirdPartyAppKey;
            return this;
        }
        public Builder setSplashActivityClass(Class<?> splashActivityClass) {
            this.splashActivityClass = splashActivityClass;
            return this;
        }
        public Builder setFileProviderAuthority(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
            return this;
        }
        public Builder setShareKey(String shareKey) {
            this.shareKey = shareKey;
            return this;
        }
        public Builder setSpecialMode(boolean specialMode) {
            this.specialMode = specialMode;
            return this;
        }
        public Builder setExtraConfig(String extraConfig) {
            this.extraConfig = extraConfig;
            return this;
        }
        public Builder setExtraParam(String extraParam) {
            this.extraParam = extraParam;
            return this;
        }
        public Builder setExtraValue(String extraValue) {
            this.extraValue = extraValue;
            return this;
        }
        /**
         * Copies every builder field into a fresh SdkConfig and then applies the session key
         * fallback. Fields the Builder has no setter for (maxRetries, tracker, listener, extra,
         * excludedClasses, deviceModel, deviceName, autoTrack, enabled, pageName,
         * pageKey, sessionPrefix, sessionId, notificationConfig) are copied from whatever was
         * assigned to the public fields directly. Otherwise their defaults are copied.
         */
        public SdkConfig build() {
            // A new instance is made on each call, so configs from repeated builds are separate
            // objects, though they share reference-typed values such as listener, tracker and
            // excludedClasses.
            SdkConfig config = new SdkConfig();
            // Each static setter returns its argument, which build ignores. Every copy writes a
            // different field except sessionKey, so the order of these lines matters only for the
            // session key.
            SdkConfig.setAppVersion(config,this.appVersion);
            SdkConfig.setProjectName(config,this.projectName);
            SdkConfig.setUserIdValue(config,this.userIdValue);
            SdkConfig.setDefaultSessionId(config,this.defaultSessionId);
            SdkConfig.setPayload(config,this.payload);
            SdkConfig.setServerUrl(config,this.serverUrl);
            SdkConfig.setPayloadPrefix(config,this.payloadPrefix);
            SdkConfig.setSessionPrefix(config,this.sessionPrefix);
            SdkConfig.setTimeoutMillis(config,this.timeoutMillis);
            SdkConfig.setPageTitle(config,this.pageTitle);
            SdkConfig.setAppName(config,this.appName);
            SdkConfig.setDeviceId(config,this.deviceId);
            SdkConfig.setPageKey(config,this.pageKey);
            SdkConfig.setSandboxUrl(config,this.sandboxUrl);
            // The empty check after the copy list may overwrite this key with defaultSessionId, so
            // that check has to stay after this line.
            SdkConfig.setSessionKey(config,this.sessionKey);
            SdkConfig.setPageName(config,this.pageName);
            SdkConfig.setPageKeyValue(config,this.pageKeyValue);
            SdkConfig.setSessionKeyValue(config,this.sessionKeyValue);
            SdkConfig.setProjectLabel(config,this.projectLabel);
            SdkConfig.setPageRetries(config,this.pageRetries);
            SdkConfig.setCrashReport(config,this.crashReport);
            SdkConfig.setTimeoutSeconds(config,this.timeoutSeconds);
            SdkConfig.setNotificationConfig(config,this.notificationConfig);
            SdkConfig.setEnabled(config,this.enabled);
            SdkConfig.setChannelName(config,this.channelName);
            SdkConfig.setEventPrefix(config,this.eventPrefix);
            SdkConfig.setDebugMode(config,this.debugMode);
            SdkConfig.setTracker(config,this.tracker);
            SdkConfig.setServiceClass(config,this.serviceClass);
            // Copies null if no page class was set, because nothing between here and the return
            // checks it.
            SdkConfig.setPageClass(config,this.pageClass);
            SdkConfig.setUserId(config,this.userId);
            SdkConfig.setMaxRetries(config,this.maxRetries);
            SdkConfig.setExtra(config,this.extra);
            SdkConfig.setExcludedClasses(config,this.excludedClasses);
            SdkConfig.setDeviceModel(config,this.deviceModel);
            SdkConfig.setDeviceName(config,this.deviceName);
            SdkConfig.setVersionCheck(config,this.versionCheck);
            SdkConfig.setAutoTrack(config,this.autoTrack);
            SdkConfig.setListener(config,this.listener);
            SdkConfig.setCachePath(config,this.cachePath);
            SdkConfig.setSessionId(config,this.sessionId);
            SdkConfig.setVersionName(config,this.versionName);
            // This single copy backs both the trackPage field and isLogEnabled.
            SdkConfig.setTrackPage(config,this.trackPage);
            // These static calls are not tied to the returned config: each build passes its own
            // crashReport value, so the most recent build decides what ReportSettings and
            // CrashSettings receive.
            ReportSettings.setEnabled(this.crashReport);
            CrashSettings.setEnabled(this.crashReport);
            // Without an explicit session key the default session id is used
            if (TextUtils.isEmpty(this.sessionKey)){
                SdkConfig.setSessionKey(config,this.defaultSessionId);
            }
            // The returned config holds the Builder's values as they stood during this call, and
            // later Builder changes do not reach it.
            return config;
        }
    }

    /**
     * Each static setter assigns exactly one field of the given config and returns the argument
     * unchanged.
     */
    public static String setAppVersion(SdkConfig sdkConfig, String appVersion) {
        sdkConfig.appVersion = appVersion;
        return appVersion;
    }

    public static String setProjectName(SdkConfig sdkConfig, String projectName) {
        sdkConfig.projectName = projectName;
        return projectName;
    }

    public static String setUserIdValue(SdkConfig sdkConfig, String userIdValue) {
        sdkConfig.userIdValue = userIdValue;
        return userIdValue;
    }

    public static String setDefaultSessionId(SdkConfig sdkConfig, String defaultSessionId) {
        sdkConfig.defaultSessionId = defaultSessionId;
        return defaultSessionId;
    }

    public static String setPayload(SdkConfig sdkConfig, String payload) {
        sdkConfig.payload = payload;
        return payload;
    }

    public static String setServerUrl(SdkConfig sdkConfig, String serverUrl) {
        sdkConfig.serverUrl = serverUrl;
        return serverUrl;
    }

    public static String setPayloadPrefix(SdkConfig sdkConfig, String payloadPrefix) {
        sdkConfig.payloadPrefix = payloadPrefix;
        return payloadPrefix;
    }

    public static String setSessionPrefix(SdkConfig sdkConfig, String sessionPrefix) {
        sdkConfig.sessionPrefix = sessionPrefix;
        return sessionPrefix;
    }

    public static String setTimeoutMillis(SdkConfig sdkConfig, String timeoutMillis) {
        sdkConfig.timeoutMillis = timeoutMillis;
        return timeoutMillis;
    }

    public static String setPageTitle(SdkConfig sdkConfig, String pageTitle) {
        sdkConfig.pageTitle = pageTitle;
        return pageTitle;
    }

    public static String setAppName(SdkConfig sdkConfig, String appName) {
        sdkConfig.appName = appName;
        return appName;
    }

    public static String setDeviceId(SdkConfig sdkConfig, String deviceId) {
        sdkConfig.deviceId = deviceId;
        return deviceId;
    }

    public static String setPageKey(SdkConfig sdkConfig, String pageKey) {
        sdkConfig.pageKey = pageKey;
        return pageKey;
    }

    public static String setSandboxUrl(SdkConfig sdkConfig, String sandboxUrl) {
        sdkConfig.sandboxUrl = sandboxUrl;
        return sandboxUrl;
    }

    /**
     * build calls this twice when the Builder's key is empty; the second call, with
     * defaultSessionId, overwrites the first.
     */
    public static String setSessionKey(SdkConfig sdkConfig, String sessionKey) {
        sdkConfig.sessionKey = sessionKey;
        return sessionKey;
    }

    public static String setPageName(SdkConfig sdkConfig, String pageName) {
        sdkConfig.pageName = pageName;
        return pageName;
    }

    public static String setPageKeyValue(SdkConfig sdkConfig, String pageKeyValue) {
        sdkConfig.pageKeyValue = pageKeyValue;
        return pageKeyValue;
    }

    public static String setSessionKeyValue(SdkConfig sdkConfig, String sessionKeyValue) {
        sdkConfig.sessionKeyValue = sessionKeyValue;
        return sessionKeyValue;
    }

    public static String setProjectLabel(SdkConfig sdkConfig, String projectLabel) {
        sdkConfig.projectLabel = projectLabel;
        return projectLabel;
    }

    public static int setPageRetries(SdkConfig sdkConfig, int pageRetries) {
        sdkConfig.pageRetries = pageRetries;
        return pageRetries;
    }

    public static boolean setCrashReport(SdkConfig sdkConfig, boolean crashReport) {
        sdkConfig.crashReport = crashReport;
        return crashReport;
    }

    public static int setTimeoutSeconds(SdkConfig sdkConfig, int timeoutSeconds) {
        sdkConfig.timeoutSeconds = timeoutSeconds;
        return timeoutSeconds;
    }

    public static NotificationConfig setNotificationConfig(SdkConfig sdkConfig, NotificationConfig notificationConfig) {
        sdkConfig.notificationConfig = notificationConfig;
        return notificationConfig;
    }

    public static boolean setEnabled(SdkConfig sdkConfig, boolean enabled) {
        sdkConfig.enabled = enabled;
        return enabled;
    }

    public static String setChannelName(SdkConfig sdkConfig, String channelName) {
        sdkConfig.channelName = channelName;
        return channelName;
    }

    public static String setEventPrefix(SdkConfig sdkConfig, String eventPrefix) {
        sdkConfig.eventPrefix = eventPrefix;
        return eventPrefix;
    }

    public static boolean setDebugMode(SdkConfig sdkConfig, boolean debugMode) {
        sdkConfig.debugMode = debugMode;
        return debugMode;
    }

    public static Tracker setTracker(SdkConfig sdkConfig, Tracker tracker) {
        sdkConfig.tracker = tracker;
        return tracker;
    }

    /**
     * Takes a raw Class, so any class object is accepted and assigned to the wildcard-typed field
     * without a check.
     */
    public static Class setServiceClass(SdkConfig sdkConfig, Class serviceClass) {
        sdkConfig.serviceClass = serviceClass;
        return serviceClass;
    }

    public static Class setPageClass(SdkConfig sdkConfig, Class pageClass) {
        sdkConfig.pageClass = pageClass;
        return pageClass;
    }

    public static String setUserId(SdkConfig sdkConfig, String userId) {
        sdkConfig.userId = userId;
        return userId;
    }

    public static int setMaxRetries(SdkConfig sdkConfig, int maxRetries) {
        sdkConfig.maxRetries = maxRetries;
        return maxRetries;
    }

    public static Object setExtra(SdkConfig sdkConfig, Object extra) {
        sdkConfig.extra = extra;
        return extra;
    }

    /**
     * Stores the list reference itself, so the config and the Builder point at one list.
     */
    public static List setExcludedClasses(SdkConfig sdkConfig, List excludedClasses) {
        sdkConfig.excludedClasses = excludedClasses;
        return excludedClasses;
    }

    public static String setDeviceModel(SdkConfig sdkConfig, String deviceModel) {
        sdkConfig.deviceModel = deviceModel;
        return deviceModel;
    }

    public static String setDeviceName(SdkConfig sdkConfig, String deviceName) {
        sdkConfig.deviceName = deviceName;
        return deviceName;
    }

    public static boolean setVersionCheck(SdkConfig sdkConfig, boolean versionCheck) {
        sdkConfig.versionCheck = versionCheck;
        return versionCheck;
    }

    public static boolean setAutoTrack(SdkConfig sdkConfig, boolean autoTrack) {
        sdkConfig.autoTrack = autoTrack;
        return autoTrack;
    }

    public static ConfigListener setListener(SdkConfig sdkConfig, ConfigListener listener) {
        sdkConfig.listener = listener;
        return listener;
    }

    public static String setCachePath(SdkConfig sdkConfig, String cachePath) {
        sdkConfig.cachePath = cachePath;
        return cachePath;
    }

    public static String setSessionId(SdkConfig sdkConfig, String sessionId) {
        sdkConfig.sessionId = sessionId;
        return sessionId;
    }

    public static String setVersionName(SdkConfig sdkConfig, String versionName) {
        sdkConfig.versionName = versionName;
        return versionName;
    }

    /**
     * Writes the field that isLogEnabled reads, so this setter also decides what that getter
     * reports.
     */
    public static boolean setTrackPage(SdkConfig sdkConfig, boolean trackPage) {
        sdkConfig.trackPage = trackPage;
        return trackPage;
    }
}
