/*
 * Marker change that records that the wrapped change was erased. It cannot be drawn, moved or
 * removed, and all of its flags are false.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas

/**
 * Helper to set and show a previous change is erased
 */
internal class EraseEditorChange(val change: EditorChange) : EditorChange() {
    override val isDrawChange: Boolean = false
    override val isMovable: Boolean = false
    override val isRemovable: Boolean = false
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = false

    /**
     * draw reaches this while isVisible is still true, so drawing this change throws unless it has
     * been hidden first.
     */
    override fun drawInternal(canvas: Canvas): Nothing {
        throw RuntimeException("Not supported")
    }

    override fun translate(dx: Float, dy: Float): Nothing {
        throw RuntimeException("Not supported")
    }

    override fun toString(): String {
        return super.toString() + " [$change]"
    }
}
