/*
 * Preload condition that refuses preloading for every context and flag.
 */
package unnamed;

import android.content.Context;

public class NoPreloadCondition extends PreloadCondition {
    @Override
    public boolean canPreload(Context context, String preloadFlag) {
        return false;
    }
}
