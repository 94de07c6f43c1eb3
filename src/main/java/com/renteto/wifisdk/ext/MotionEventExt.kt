/*
 * Turns a touch event's x and y coordinates into a PointF.
 */
package com.renteto.wifisdk.ext

import android.graphics.PointF
import android.view.MotionEvent

fun MotionEvent.pointF() = PointF(x, y)
