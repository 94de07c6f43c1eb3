/*
 * Enumerates the drawing and editing tools, from shapes and text to moving and erasing marks.
 */
package com.renteto.wifisdk.ui.maps.details.editor

internal enum class DrawingTool {
    LINE,
    RECT,
    OVAL,
    TEXT,
    WIFI_TEST,
    WIFI_ROUTER,
    MOVE,
    ERASE
}
