/*
 * Keeps the editor's EditorChange objects in drawing order, along with undo and redo lists and at
 * most one in-progress change. Calls to add insert each change so that shapes stay below WiFi
 * router and measurement points, and those points stay below texts. Each added change is also
 * appended to undoChanges and logged. Calls to remove take a change out of both changes and
 * undoChanges. convertToWiFiFloorMapSpecs walks changes in order and skips removed entries, so the
 * drawing order becomes the order of the saved FloorMapComponent list.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.logger.logWiFiMapEditorAddedChange
import com.renteto.wifisdk.logger.logWiFiMapEditorDeletedChange
import okhttp3.internal.toImmutableList

class MutableFloorMap {

    val changes = mutableListOf<EditorChange>()
    val undoChanges = mutableListOf<EditorChange>()
    val redoChanges = mutableListOf<EditorChange>()
    /**
     * Holds at most one in-progress change. The setter throws a RuntimeException for any non-null
     * value whose isPending is false; setting null is always accepted.
     */
    var pendingChange: EditorChange? = null
        set(value) {
            if (value != null) {
                if (!value.isPending) {
                    throw RuntimeException("Pending change should be passed")
                }
            }
            field = value
        }

    // Keeps drawing order: shapes first, then WiFi points, then texts on top
    fun add(newChange: EditorChange) {
        if (isShape(newChange)) {
            // indexOfFirst returns -1 when nothing matches, and the text index is used only when
            // no WiFi entry exists. Example: for [line, router, text], a new rect is inserted at
            // index 1, giving [line, rect, router, text].
            val firstWiFiRelatedChangeIndex = changes.indexOfFirst { isWiFiRelated(it) }
            val firstTextChangeIndex = changes.indexOfFirst { isText(it) }

            if (firstWiFiRelatedChangeIndex != -1) {
                changes.add(firstWiFiRelatedChangeIndex, newChange)
            } else if (firstTextChangeIndex != -1) {
                changes.add(firstTextChangeIndex, newChange)
            } else {
                changes.add(newChange)
            }
        } else if (isWiFiRelated(newChange)) {
            // A WiFi point goes just before the first text, so [rect, text] becomes [rect, point,
            // text]; with no text present it is appended.
            val firstTextChangeIndex = changes.indexOfFirst { isText(it) }

            if (firstTextChangeIndex != -1) {
                changes.add(firstTextChangeIndex, newChange)
            } else {
                changes.add(newChange)
            }
        } else {
            // Texts and every other type, including images, are appended at the end, above
            // everything already in the list.
            changes.add(newChange)
        }
        // undoChanges records changes in the order they were added, not in drawing order.
        undoChanges.add(newChange)
        logWiFiMapEditorAddedChange(newChange.toString())
    }

    fun remove(change: EditorChange) {
        // Removal uses equality and drops only the first match in each list; redoChanges is left
        // unchanged.
        changes.remove(change)
        undoChanges.remove(change)
        logWiFiMapEditorDeletedChange(change.toString())
    }

    private fun isText(change: EditorChange): Boolean {
        return change is TextEditorChange
    }

    private fun isShape(change: EditorChange): Boolean {
        return when (change) {
            is LineEditorChange -> true
            is RectEditorChange -> true
            is OvalEditorChange -> true
            else -> false
        }
    }

    private fun isWiFiRelated(change: EditorChange): Boolean {
        return change is WiFiRouterPointEditorChange
                || change is WiFiMeasurementPointEditorChange
    }

    fun clearUndoChanges() {
        undoChanges.clear()
    }

    fun clearRedoChanges() {
        redoChanges.clear()
    }

    fun convertToWiFiFloorMapSpecs(): WiFiFloorMapSpecs {
        return WiFiFloorMapSpecs(
            buildList {
                // The result of map is discarded; components are collected only through
                // buildList's add. Types matched by no branch add nothing, and all four rect
                // corners are passed on as given.
                this@MutableFloorMap.changes.filter { !it.isRemoved }.map {
                    when (it) {
                        is LineEditorChange ->
                            add(FloorMapComponent.Line(it.from.x, it.from.y, it.to.x, it.to.y))

                        is RectEditorChange ->
                            add(
                                FloorMapComponent.Rect(
                                    it.topLeft.x, it.topLeft.y, it.topRight.x, it.topRight.y,
                                    it.bottomLeft.x, it.bottomLeft.y,
                                    it.bottomRight.x, it.bottomRight.y
                                )
                            )

                        is OvalEditorChange ->
                            add(FloorMapComponent.Oval(it.center.x, it.center.y, it.radius))

                        is TextEditorChange ->
                            add(FloorMapComponent.Text(it.text, it.point.x, it.point.y))

                        is ImageEditorChange ->
                            add(
                                FloorMapComponent.Image(
                                    it.bitmapImage.imageUri.toString(),
                                    it.dx, it.dy
                                )
                            )

                        is WiFiMeasurementPointEditorChange ->
                            add(
                                FloorMapComponent.WiFiMeasurementPoint(
                                    it.point.x, it.point.y,
                                    it.measuredSpeed, it.targetSpeed
                                )
                            )

                        is WiFiRouterPointEditorChange ->
                            add(
                                FloorMapComponent.WiFiRouterPoint(
                                    it.point.x, it.point.y
                                )
                            )

                        else -> Unit
                    }
                }
            }.toImmutableList()
        )
    }

}
