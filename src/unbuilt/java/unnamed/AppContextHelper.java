/*
 * Gets the running application's Context by calling the non-public
 * ActivityThread.currentApplication method through reflection, then asks PrivacyTool whether
 * privacy is allowed for it; getChannel reads the value PrivacyTool stores under its channelKey.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextHelper {
    public static Method currentApplicationMethod;

    public static final boolean isPrivacyAllowed() {
        Context appContext = null;
        try {
            // 反射调用 ActivityThread.currentApplication() 获取应用 Context
            if (currentApplicationMethod == null) {
                // The Method is resolved once and cached in a static field for later calls.
                Class aClass = Class.forName("android.app.ActivityThread");
                currentApplicationMethod = aClass.getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }

            // Passing null works because currentApplication is static; any reflection failure
            // leaves the context null.
            appContext = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            String message = "ActivityThread:currentApplication --> " + e.toString();
        }

        // No context, whether from a failure or because no application exists yet, means privacy
        // is treated as not allowed.
        if (appContext == null) {
            return false;
        }

        Context context = appContext;
        return PrivacyTool.getInstance().isPrivacyAllowed(context, false);
    }

    public static String getChannel(Context mContext) {
        PrivacyTool pritool = PrivacyTool.getInstance();
        // Uses the application context for the lookup; a null mContext throws here.
        Context mCxt = mContext.getApplicationContext();
        String id = pritool.getString(mCxt, pritool.channelKey);
        return id;
    }
}
