/*
 * Holds constants and paints shared by the editor changes: touch padding widths for building
 * selection areas, and red debug paints and buffers. Each is a single top-level instance, so
 * changing a paint's properties affects every change that uses it.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface

/**
 * Distance, in canvas units, from a line to each side of its selectable touch band in
 * LineEditorChange.
 */
internal const val SHAPES_MOVE_TOUCH_PADDING = 40f
internal const val TEXT_MOVE_TOUCH_PADDING = 20f

internal val tempPath = Path()
internal val debugStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    color = Color.RED
}
internal val debugFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    color = Color.RED
}

internal val debugTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    isAntiAlias = true
    color = Color.RED
    typeface = Typeface.DEFAULT_BOLD
    textSize = 42f
}

internal val debugTextBounds = Rect()
