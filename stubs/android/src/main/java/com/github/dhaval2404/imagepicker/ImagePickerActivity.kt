// Stand-in for ImagePicker's picking activity (com.github.dhaval2404:imagepicker): the Maven registry here does not serve it.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Opens the system gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE), then turns the
 * image into a JPEG file as [ImagePicker.Builder] asked (upright, square-cropped, scaled down,
 * compressed) and returns its file Uri. With none of those asked for, the picked Uri itself is
 * returned. The camera writes into a MediaStore entry this activity makes and deletes afterwards.
 * The app's manifest must declare it, e.g. with android:theme="@android:style/Theme.Translucent.NoTitleBar".
 */
@Suppress("DEPRECATION")
class ImagePickerActivity : Activity() {
    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraUri = savedInstanceState?.getParcelable(STATE_CAMERA_URI)
        if (savedInstanceState == null) {
            try {
                // Without cameraOnly or galleryOnly this stub opens the gallery, while the library
                // first shows a dialog to choose between camera and gallery.
                if (intent.getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) startCamera() else startGallery()
            } catch (e: ActivityNotFoundException) {
                finishWithError("No app here can provide an image.")
            } catch (e: Exception) {
                dropCameraEntry()
                finishWithError(e.message ?: "The image picker could not start.")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CAMERA_URI, cameraUri)
    }

    private fun startGallery() {
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        intent.getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES)?.takeIf { it.isNotEmpty() }?.let {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, it)
        }
        startActivityForResult(pick, PICK_REQUEST)
    }

    /**
     * The photo goes into a MediaStore entry in this stub, while the library's camera writes it to
     * a file of its own, shared through a FileProvider.
     */
    private fun startCamera() {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, newFileName())
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val output = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("No place to store a photo.")
        cameraUri = output
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(capture, CAPTURE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val source = when (requestCode) {
            PICK_REQUEST -> data?.data
            CAPTURE_REQUEST -> cameraUri
            else -> null
        }
        if (resultCode != RESULT_OK || source == null) {
            dropCameraEntry()
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        Thread {
            val result = runCatching { process(source) }
            // With nothing asked, a camera photo comes back as the MediaStore content Uri and is
            // kept, unlike the library, whose result is a file Uri.
            if (requestCode == CAPTURE_REQUEST && result.getOrNull() != source) {
                dropCameraEntry()
            }
            runOnUiThread {
                result.onSuccess { setResult(RESULT_OK, Intent().setData(it)) }
                    .onFailure { setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, it.message ?: "The image could not be read.")) }
                finish()
            }
        }.start()
    }

    /** The image as asked for, written to a new JPEG file; or the source itself when nothing was asked. */
    private fun process(source: Uri): Uri {
        val crop = intent.getBooleanExtra(ImagePicker.EXTRA_CROP_SQUARE, false)
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        val maxSizeKb = intent.getIntExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0)
        if (!crop && maxWidth <= 0 && maxHeight <= 0 && maxSizeKb <= 0) {
            return source
        }

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(source).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("The file is not an image.")
        var sample = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        }
        var bitmap = open(source).use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: throw IOException("The image could not be decoded.")

        val rotation = open(source).use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        }
        if (rotation != 0f) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation) }, true)
        }
        // This crops the centred square with no screen of its own, while the library's cropSquare
        // opens a crop screen at a 1:1 ratio where the user places the square.
        if (crop) {
            val side = minOf(bitmap.width, bitmap.height)
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        }

        var quality = 95
        var bytes: ByteArray
        while (true) {
            bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
            if (maxSizeKb <= 0 || bytes.size <= maxSizeKb * 1024L || quality <= 10) break
            quality -= 10
        }
        val dir = intent.getStringExtra(ImagePicker.EXTRA_SAVE_DIR)?.let(::File) ?: File(cacheDir, "image_picker")
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir.")
        val file = File(dir, newFileName())
        file.writeBytes(bytes)
        return Uri.fromFile(file)
    }

    private fun open(uri: Uri) = contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri.")

    private fun dropCameraEntry() {
        cameraUri?.let { runCatching { contentResolver.delete(it, null, null) } }
        cameraUri = null
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }

    private fun newFileName() = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"

    private companion object {
        const val PICK_REQUEST = 1
        const val CAPTURE_REQUEST = 2
        const val STATE_CAMERA_URI = "state.camera_uri"
    }
}
