package unnamed;

import android.content.Context;

public class NoPreloadCondition extends PreloadCondition {
    @Override
    public boolean canPreload(Context context, String preloadFlag) {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }
}
