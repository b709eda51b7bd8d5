// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker): the Maven registry here does not serve it.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import java.io.File

/**
 * Picks one image from the gallery or the camera through [ImagePickerActivity] (which the app's
 * manifest must declare). The result reaches the starting activity's onActivityResult with the
 * request code given to [Builder.start]: RESULT_OK with the image's Uri as the data, RESULT_ERROR
 * with a message for [getError], or RESULT_CANCELED.
 */
class ImagePicker {
    companion object {
        /** The result code of a pick that failed; [getError] reads why. */
        const val RESULT_ERROR = 64

        internal const val EXTRA_CAMERA = "extra.camera"
        internal const val EXTRA_MIME_TYPES = "extra.mime_types"
        internal const val EXTRA_CROP_SQUARE = "extra.crop_square"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"
        internal const val EXTRA_MAX_SIZE_KB = "extra.max_size_kb"
        internal const val EXTRA_SAVE_DIR = "extra.save_dir"
        internal const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {
        private val options = Intent(activity, ImagePickerActivity::class.java)

        /** Take a photo with the camera. */
        fun cameraOnly(): Builder = apply { options.putExtra(EXTRA_CAMERA, true) }

        /** Pick an image from the gallery (the default). */
        fun galleryOnly(): Builder = apply { options.putExtra(EXTRA_CAMERA, false) }

        /** The image types the gallery offers. */
        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { options.putExtra(EXTRA_MIME_TYPES, mimeTypes) }

        /** Crop the image to the largest centred square. */
        fun cropSquare(): Builder = apply { options.putExtra(EXTRA_CROP_SQUARE, true) }

        /** Scale the image down to fit within width x height pixels. */
        fun maxResultSize(width: Int, height: Int): Builder = apply {
            options.putExtra(EXTRA_MAX_WIDTH, width)
            options.putExtra(EXTRA_MAX_HEIGHT, height)
        }

        /** Lower the JPEG quality until the image file is at most maxSize KB (or quality is at its lowest). */
        fun compress(maxSize: Int): Builder = apply { options.putExtra(EXTRA_MAX_SIZE_KB, maxSize) }

        /** The folder the resulting image file is written to (default: the app's cache). */
        fun saveDir(file: File): Builder = apply { options.putExtra(EXTRA_SAVE_DIR, file.absolutePath) }

        @Suppress("DEPRECATION")
        fun start(reqCode: Int) {
            activity.startActivityForResult(options, reqCode)
        }
    }
}
