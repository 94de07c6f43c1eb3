package com.renteto.wifisdk.ui.maps.details.editor

/**
 * All editor paddings are currently zero.
 */
private const val TOP_PADDING = 0
private const val LEFT_PADDING = 0
private const val RIGHT_PADDING = 0
private const val BOTTOM_PADDING = 0

//Enabling this shows some helper graphics that are quite helpful when it comes to debugging.
internal var isEditorDebugMode = false
