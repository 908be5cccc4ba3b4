/*
 * A single process-wide holder for the application and a context, filled in two steps during
 * start-up: attach() first, then init().
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application and its context for code that has neither at hand.
 */
public final class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();

    private Application application;
    private Context context;

    private CommonApp() {
    }

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    /** Keeps the base context while the application is still being attached. */
    public void attach(Context base) {
        context = base;
    }

    public void init(Application application) {
        this.application = application;
        // The application replaces the base context, so getContext() returns the base context only
        // between attach() and init(), and null before both.
        context = application;
    }

    public Context getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }
}
