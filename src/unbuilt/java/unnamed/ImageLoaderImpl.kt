/*
 * Image loader that routes display calls to the manager's displayer and load calls to its loader,
 * so both depend on ImageLoaderManager's shared instance.
 */
package unnamed

import android.view.View
import android.widget.ImageView

open class ImageLoaderImpl : ImageLoader() {
    /**
     * 在view中显示图片
     * @param filePath 图片路径
     * @param view     显示图片的view
     */

    override fun displayInView(filePath: String, view: View) {
        ImageLoaderManager.getInstance().getDisplayer().displayInView(filePath, view)
    }

    override fun loadImage(filePath: String, pic: ImageView) {
        // The path is first turned into a URI by the manager, and the loader takes the view before
        // the URI.
        ImageLoaderManager.getInstance().getLoader().loadImage(pic, ImageLoaderManager.getUri(filePath))
    }


}
