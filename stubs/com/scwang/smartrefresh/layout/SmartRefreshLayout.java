package com.scwang.smartrefresh.layout;

import android.content.Context;

import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout version 1, which is not served here: only the two static setters that the
 * app calls, keeping the creators of the default header and footer for the refresh layouts to come.
 */
public class SmartRefreshLayout {

    /** Makes the header of a refresh layout that has none of its own. */
    public interface DefaultRefreshHeaderCreator {
        RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
    }

    /** Makes the footer of a refresh layout that has none of its own. */
    public interface DefaultRefreshFooterCreator {
        RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
    }

    /**
     * Never read in this stub; the real SmartRefreshLayout calls these creators to build a missing
     * header or footer.
     */
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }
}
