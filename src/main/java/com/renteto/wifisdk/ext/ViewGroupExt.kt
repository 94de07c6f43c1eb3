/*
 * Animates the next changes to a ViewGroup's children with an AutoTransition, 150 ms long by
 * default.
 */
package com.renteto.wifisdk.ext

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Animates [ViewGroup]'s children changes.
 */
fun ViewGroup.animateChanges(duration: Long = 150) {
    val transition = AutoTransition().apply {
        this.duration = duration
    }
    // Only changes made after this call and before the next frame are animated.
    TransitionManager.beginDelayedTransition(this, transition)
}
