package unnamed

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache

import java.io.File

/**
 * The image loader's disk cache in the given folder.
 */
class DiskCache(cacheDir: File) : UnlimitedDiskCache(cacheDir)
