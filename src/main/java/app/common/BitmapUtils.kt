package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    /**
     * Retrieves the smallest value of [inSampleSize] that is a power of 2 and will result
     * in the image being sampled down to a size that's equal to or larger than
     * the desired dimensions ([reqWidth] and [reqHeight]).
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // Images already within both bounds keep inSampleSize 1.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    // Save file after image has been decoded to a Bitmap
    @Throws(IOException::class)
    fun saveBitmap(
        imageFile: File?,
        reqWidth: Int,
        reqHeight: Int,
        compressFormat: Bitmap.CompressFormat,
        quality: Int,
        destinationPath: String
    ): File {
        // The parent folder is created first; otherwise opening the output stream would fail.
        val destinationFile = File(destinationPath).also { file ->
            file.parentFile.also { parent ->
                if (!parent.exists()) parent.mkdirs()
            }
        }

        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = destinationFile.outputStream()
            decodeSampledBitmap(imageFile, reqWidth, reqHeight).run {
                compress(compressFormat, quality, fileOutputStream)
            }

        } finally {
            fileOutputStream?.let {
                it.flush()
                it.close()
            }
        }

        return destinationFile
    }

    // This function takes an image file and the requested width and height as input parameters.
    // It returns a bitmap of the image sampled down towards the requested size and rotated upright.
    @Throws(IOException::class)
    fun decodeSampledBitmap(imageFile: File?, reqWidth: Int, reqHeight: Int): Bitmap {
        return BitmapFactory.Options().run {
            // This pass only fills outWidth and outHeight for calculateInSampleSize.
            inJustDecodeBounds = true // This option tells the decoder to return the image bounds.
            BitmapFactory.decodeFile(imageFile?.absolutePath, this) // The image is not actually loaded into memory.

            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            // The second pass decodes pixels at the computed sample size.
            inJustDecodeBounds = false // This option tells the decoder to return the actual image.

            BitmapFactory.decodeFile(imageFile?.absolutePath, this).let { bitmap ->
                // Gets the orientation of the image.
                val exif = ExifInterface(imageFile!!.absolutePath)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                val matrix = Matrix()
                // Flipped, undefined and normal orientations leave the matrix unrotated.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        matrix.postRotate(90f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        matrix.postRotate(180f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        matrix.postRotate(270f)
                    }
                }

                // A 90 or 270 degree rotation swaps the width and height of the result.
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )


                rotatedBitmap
            }
        }
    }
}
