/*
 * One shared instance works over a fixed list of providers, asking AppWidgetManager for the widget
 * ids placed for each provider.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1

/**
 * The app's home-screen widgets.
 */
class WidgetHelper private constructor() {

    /** True when the user has placed at least one widget of this provider. */
    fun hasWidget(context: Context, provider: Class<out AppWidgetProvider>): Boolean = widgetIds(context, provider).isNotEmpty()

    /** Asks each placed widget of the app to update. */
    fun refreshWidgets() {
        // Uses CommonApp's context, so this must run only after CommonApp has been set up.
        val context = CommonApp.getInstance().context
        for (provider in PROVIDERS) {
            val ids = widgetIds(context, provider)
            // Skipping empty id arrays means a broadcast goes only to providers that have widgets
            // on screen.
            if (ids.isEmpty()) continue
            // The explicit class sends the update only to this app's provider, and the id extra
            // lists which widgets to redraw: for example, two placed 4x1 widgets give one
            // broadcast carrying both ids.
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }

    private fun widgetIds(context: Context, provider: Class<out AppWidgetProvider>): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider))

    companion object {
        val instance = WidgetHelper()

        private val PROVIDERS = listOf(WidgetClearBoostBattery4X1::class.java)
    }
}
