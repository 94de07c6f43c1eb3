/*
 * Loads the image behind a Uri into a Bitmap with Glide and hands it to callbacks rather than to a
 * view.
 */
package com.renteto.wifisdk.ext

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun Uri.loadBitmap(context: Context, onLoaded: (bitmap: Bitmap) -> Unit, onError: (Throwable) -> Unit) {
    // Both caches are skipped, so each call decodes the Uri afresh, and preload starts the request
    // with no view target.
    Glide.with(context)
        .asBitmap()
        .load(this)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                onError.invoke(e ?: RuntimeException("Cannot load image"))
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target.
                return true
            }

            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?,
                                         dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // A null bitmap is reported as an error, so onLoaded only ever receives a non-null
                // Bitmap.
                if (resource == null) {
                    onError.invoke(RuntimeException("Cannot load image"))
                } else {
                    onLoaded.invoke(resource)
                }
                return true
            }

        })
        .preload()
}
