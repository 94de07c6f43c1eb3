package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas

sealed class EditorChange {
    /** Whether this change is a drawing change */
    abstract val isDrawChange: Boolean

    /** If `true`, this mark can be moved by the user, otherwise false */
    abstract val isMovable: Boolean

    /** If `true`, this mark can be removed by the user, otherwise false */
    abstract val isRemovable: Boolean

    /** If `true`, this mark has pending operations */
    abstract val isPending: Boolean

    /**
     * Defines whether the change is a wifi measurement change.
     */
    abstract val isWiFiMeasurementChange: Boolean

    /**
     * Set whether this change should be drawn or not. Set the value to `false` to draw nothing.
     */
    var isVisible: Boolean = true

    /**
     * Set whether this change is removed or not.
     */
    var isRemoved: Boolean = false

    /**
     * Hidden changes draw nothing, but still keep their place and can still be moved or removed.
     */
    fun draw(canvas: Canvas) {
        if (!isVisible)
            return

        drawInternal(canvas)
    }

    /**
     * How drawing is done is dependent on the type of the change, i.e. it may be line, image
     * or something else entirely...
     */
    abstract fun drawInternal(canvas: Canvas)

    /**
     * Tells how much the object should move in the x and y direction.
     */
    abstract fun translate(dx: Float, dy: Float)

    /**
     * Uses the identity hash so two changes of the same type can be told apart in logs.
     */
    override fun toString(): String {
        return javaClass.simpleName + " [" + hashCode() +"]"
    }
}
