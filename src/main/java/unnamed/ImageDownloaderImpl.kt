package unnamed

import android.content.Context

import com.nostra13.universalimageloader.core.download.BaseImageDownloader

/**
 * The image loader's downloader. Its caller passes a flag whose use it does not show; the flag is kept.
 */
class ImageDownloaderImpl(val flag: Boolean, context: Context) : BaseImageDownloader(context)
