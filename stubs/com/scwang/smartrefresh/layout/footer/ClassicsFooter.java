package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout version 1's classic footer, which is not served here: a view with its
 * title, whose text size the app sets.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        // Adds only an empty title; the real footer also adds arrow and progress views.
        title = new TextView(context);
        addView(title);
    }

    /** Sets the title's text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        title.setTextSize(size);
        return this;
    }
}
