package com.lorvaria.cleaner.widget.widgetprovider

import android.appwidget.AppWidgetProvider

/**
 * The app's 4x1 home-screen widget provider.
 */
class WidgetClearBoostBattery4X1 : AppWidgetProvider()
