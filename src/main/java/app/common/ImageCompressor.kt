package app.common

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.IOException

/**
 * Downscales images and re-encodes them as JPEG at quality 80 into cacheDir/images.
 */
class ImageCompressor(
    context: Context
) {

    private val maxWidth = 612 // Max width to which the image should be resized.
    private val maxHeight = 816 // Max height to which the image should be resized.
    private val format = Bitmap.CompressFormat.JPEG // Bitmap compression format.
    private val quality = 80 // Quality ranges from 0 (max. compression) to 100 (no compression).
    private val outputDir = // Directory where the resulting file will be stored, inside the app's cache directory.
        context.cacheDir.path + File.separator + "images"

    @Throws(IOException::class)
    fun compress(imageFile: File?, compressedFileName: String = imageFile!!.name): File {
        return BitmapUtils.saveBitmap(
            imageFile = imageFile,
            reqWidth = maxWidth,
            reqHeight = maxHeight,
            compressFormat = format,
            quality = quality,
            destinationPath = outputDir + File.separator + compressedFileName
        )
    }


}
