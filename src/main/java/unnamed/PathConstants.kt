/*
 * The getter builds the path on every read from CommonApp's context, which must already be set,
 * and it does not create the folder.
 */
package unnamed

import com.lorvaria.base.CommonApp

import java.io.File

object PathConstants {
    /** The image loader's disk cache: images under the app's cache folder. */
    val IMAGE_CACHE_DIR: String
        get() = File(CommonApp.getInstance().context.cacheDir, "images").absolutePath
}
