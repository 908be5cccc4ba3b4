/*
 * Ad source with no setup: it is marked initialised on construction, init does nothing, every ad
 * type may be cached and no type counts as video.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

public class EmptyAdSource extends AdSource {
    public EmptyAdSource() {
        // 无需初始化, 创建即标记为初始化成功
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public void init(final Context context, SceneAdParams initParams) {
    }



    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isVideoAd(int i) {
        return false;
    }
}
