/*
 * Launches the system camera or an image picker for an activity and returns or extracts the URI of
 * the resulting image. For a camera capture, an empty file is created under filesDir/images and
 * exposed through WiFiSdkFileProvider, and the camera is told to write into it. A picked image
 * arrives later in the activity result, where getPickedImageFileUri reads it. Failures are shown
 * to the user as toasts rather than thrown.
 */
package com.renteto.wifisdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.renteto.wifisdk.ext.checkInMainThread
import com.renteto.wifisdk.ext.ensureDirectoryExists
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.logger.logImageFileUri
import com.renteto.wifisdk.services.WiFiSdkFileProvider
import java.io.File

private const val DIR_NAME_IMAGES = "images"
private const val JPG_FILE_SUFFIX = ".jpg"
private const val MIME_TYPE_IMAGE = "image/*"

object ImagesHelper {

    /**
     * Returns the URI the camera writes into, which the caller must keep to read the photo once
     * the result for requestCode arrives; it is null when creating the file or its URI fails.
     */
    fun captureImageWithCamera(activity: Activity, requestCode: Int): Uri? {
        checkInMainThread()
        var uri: Uri? = null
        try {
            val jpgFile = createNewJpgImageFile(activity)

            uri = FileProvider.getUriForFile(activity, WiFiSdkFileProvider.getAuthority(activity), jpgFile)
            logImageFileUri(uri)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // The camera app needs write access to the provider URI to store the photo there.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Without this check startActivityForResult would throw for a missing camera app; here
            // the exception is thrown deliberately so the catch below shows it as a toast.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                throw RuntimeException("No appropriate camera app found to open")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // A null message falls back to toString so the toast is never empty.
            activity.toast(t.message ?: t.toString())
        }
        return uri
    }

    /**
     * The chosen image comes back in the activity result for requestCode; read it with
     * getPickedImageFileUri.
     */
    fun pickImageFile(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = MIME_TYPE_IMAGE
        // CATEGORY_OPENABLE limits results to URIs that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        // This assignment replaces any flags already set on the intent.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.toast("No appropriate app found to select image")
        }
    }

    /**
     * A null intent, as with a cancelled pick, gives null; otherwise the intent's data is
     * returned, and it can itself be null.
     */
    fun getPickedImageFileUri(intent: Intent?): Uri? {
        return if (intent != null) {
            val uri = intent.data
            logImageFileUri(uri)
            uri
        } else null
    }

    private fun createNewJpgImageFile(context: Context): File {
        val dir = context.filesDir
        val imagesDir = File(dir, DIR_NAME_IMAGES).ensureDirectoryExists()
        // The name is the millisecond clock value followed by digits added by createTempFile and
        // .jpg, so repeated captures never reuse a file.
        return File.createTempFile(System.currentTimeMillis().toString(), JPG_FILE_SUFFIX, imagesDir)
    }
}
