package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout version 1's classic header, which is not served here: a plain view.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        // Adds no child views, unlike the real header.
        super(context);
    }
}
