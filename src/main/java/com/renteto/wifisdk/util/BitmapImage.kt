/*
 * Pairs an image's content URI with the bitmap decoded from it.
 */
package com.renteto.wifisdk.util

import android.graphics.Bitmap
import android.net.Uri

class BitmapImage(
    val imageUri: Uri,
    val bitmap: Bitmap
)
