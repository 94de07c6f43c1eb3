/*
 * Hosts the floor-map editor: touch events are routed by currentDrawingTool to one handler per
 * tool, which keeps a pending change in mutableFloorMap while the finger moves and commits a
 * finished EditorChange on ACTION_UP after clearing the redo list. Snapping helpers pull new
 * endpoints onto existing corners, edges and axes. onDraw draws the grid in edit mode, refreshes
 * two offscreen thumbnails and then paints the committed changes followed by the pending one. undo
 * and redo move changes between lists and reverse moves and erases. onSizeChanged must see a
 * non-zero size before the first draw, because the thumbnail bitmaps are created there.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt

import com.renteto.wifisdk.R
import com.renteto.wifisdk.WiFiSdk
import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.data.domain.asWiFiQuality
import com.renteto.wifisdk.ext.copy
import com.renteto.wifisdk.ext.distanceToClosestPointOnLineSegment
import com.renteto.wifisdk.ext.distanceToClosestPointOnOval
import com.renteto.wifisdk.ext.distanceToClosestPointOnRect
import com.renteto.wifisdk.ext.distanceToPoint
import com.renteto.wifisdk.ext.dpToPx
import com.renteto.wifisdk.ext.drawable
import com.renteto.wifisdk.ext.getClosestPointOnLineSegment
import com.renteto.wifisdk.ext.getClosestPointOnOval
import com.renteto.wifisdk.ext.getClosestPointOnRect
import com.renteto.wifisdk.ext.loadBitmap
import com.renteto.wifisdk.ext.pointF
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.logger.logSetFloorMapFromSpecs
import com.renteto.wifisdk.logger.logWiFiMapEditorSelectedChange
import com.renteto.wifisdk.ui.base.views.EditTitleDialog
import com.renteto.wifisdk.util.BitmapImage

import kotlin.math.abs
import kotlin.math.hypot

private const val TOP_PADDING = 0
private const val LEFT_PADDING = 0
private const val RIGHT_PADDING = 0
private const val BOTTOM_PADDING = 0

//Enabling this shows some helper graphics that are quite helpful when it comes to debugging.
internal var isEditorDebugMode = false

internal class WiFiMapEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Callbacks to the host: onFloorMapUpdated after committed edits, undo and redo;
     * onWiFiTestPointAdded with newPoint true for a pin placed by touch and false when redo
     * restores one; the click callbacks when an existing test or measurement point is touched.
     */
    interface FloorMapEditorListener {
        fun onFloorMapUpdated()
        fun onWiFiTestPointAdded(change: WiFiTestPointEditorChange, newPoint: Boolean)
        fun onWiFiTestPointClick(change: WiFiTestPointEditorChange)
        fun onWiFiMeasurementPointClick(change: WiFiMeasurementPointEditorChange)
    }

    private val gridStrokeWidthPx = context.dpToPx(0.5f)

    /**
     * Radius within which a new endpoint jumps onto an existing line end or rect corner, compared
     * with a strict less-than in shouldSnapToPoint.
     */
    private val maxDistanceToApplyPointSnapping = context.dpToPx(24f)

    /**
     * Lines no longer than this are never straightened onto the horizontal or vertical axis.
     */
    private val minDistanceToApplyAxesSnapping = context.dpToPx(16f)

    /**
     * A shape whose nearest distance to the touch is above this is ignored by edge snapping; a
     * distance exactly equal still counts.
     */
    private val maxDistanceToApplyPointToLineSnapping = context.dpToPx(24f)

    /**
     * Largest horizontal or vertical offset from the start point at which a line is still
     * straightened onto that axis.
     */
    private val axesLinesThreshold = context.dpToPx(16f)

    /**
     * With the text tool, a down and up closer than this count as a tap and open the add-text
     * dialog; farther apart drops the pending text.
     */
    private val downUpDistanceAsTapThreshold = context.dpToPx(24f)

    /** Data of the floor map drawn on this editor view */
    val wiFiFloorMapSpecs: WiFiFloorMapSpecs
        get() = mutableFloorMap.convertToWiFiFloorMapSpecs()

    /**
     * Shared state for every handler, draw pass and undo step: committed changes in drawing order,
     * the single pending change, and the undo and redo lists.
     */
    private val mutableFloorMap: MutableFloorMap = MutableFloorMap()

    /**
     * Indicates whether this floor map is editable, hence the user can draw shapes on it on this
     * editor view.
     */
    var isEditable: Boolean = true

    /**
     * Indicates whether touches are handled by the current drawing tool, default is true.
     */
    var isTouchable: Boolean = true

    /** The color of the grid drawn on this editor view. */
    @ColorInt private val gridColor: Int

    /** The size of the grid cells drawn on this editor view in pixels. */
    private val gridCellSizePx: Float

    /** The color of the shapes drawn on this editor view. */
    @ColorInt private val shapesColor: Int

    /** The stroke width of the shapes drawn on this editor view in pixels. */
    private val shapesStrokeWidthPx: Float

    /** The radius of the point drawn on this editor view in pixels. */
    private val pointRadiusPx: Float

    /** The color of the text drawn on this editor view. */
    @ColorInt private val textColor: Int

    /** The text size of the texts drawn on this editor view in pixels. */
    private val textSizePx: Float

    /**
     * Offscreen copy of the map without any change flagged isWiFiMeasurementChange, so router and
     * measurement pins are left out; sized to the viewport and redrawn on every draw pass.
     */
    lateinit var wiFiFloorMapThumbnailImageBitmap: Bitmap

    private lateinit var wiFiFloorMapThumbnailImageCanvas: Canvas

    /**
     * Offscreen copy of the whole committed map including the WiFi pins; the pending change is
     * drawn to neither thumbnail.
     */
    lateinit var measuredWiFiFloorMapThumbnailImageBitmap: Bitmap

    private lateinit var measuredWiFiFloorMapThumbnailImageCanvas: Canvas

    /**
     * Draw extents for the grid lines, set once in onSizeChanged to 0 and the measured width or
     * height.
     */
    private var xAxisDrawMinValue = 0f

    private var xAxisDrawMaxValue = 0f

    private var yAxisDrawMinValue = 0f

    private var yAxisDrawMaxValue = 0f

    /**
     * Grid geometry derived from the first non-zero size; drawGrid walks outward from gridCenterX
     * and gridCenterY.
     */
    private var gridWidth = 0

    private var gridHeight = 0

    private var gridHalfWidth = 0

    private var gridHalfHeight = 0

    private var gridCenterX = 0

    private var gridCenterY = 0

    /**
     * Number of whole cells between the center and an edge, rounded down: 540 / 48 = 11 on a
     * 1080-wide view with 48 px cells.
     */
    private var gridHalfWidthVerticalLinesCount = 0

    private var gridHalfHeightHorizontalLinesCount = 0

    /**
     * The viewport equals the grid size; it sizes the thumbnails and bounds where pins may be
     * placed.
     */
    var viewportWidth = 0
        private set

    var viewportHeight = 0
        private set

    private val gridPaint: Paint

    private val pointShapePaint: Paint

    private val lineShapePaint: Paint

    private val textPaint: TextPaint

    private val wiFiTestPinIcon: Drawable

    private val wiFiRouterPinIcon: Drawable

    private var addTextDialog: Dialog? = null

    /** The current tool used when drawing on this editor view. */
    var currentDrawingTool: DrawingTool? = null

    var floorMapEditorListener: FloorMapEditorListener? = null

    val canUndo: Boolean
        get() = mutableFloorMap.undoChanges.isNotEmpty()

    val canRedo: Boolean
        get() = mutableFloorMap.redoChanges.isNotEmpty()

    /**
     * Weighs the committed, non-removed outline shapes: a line counts 1 and an image, rect or oval
     * 2, while text and pins count 0. Two lines or a single rect reach the required 2; one line
     * alone does not.
     */
    val canDoMeasurements: Boolean
        get() {
            val requiredDrawChangesCount = 2
            var drawChangesCount = 0
            for (change in mutableFloorMap.changes.filter { !it.isRemoved }) {
                drawChangesCount += when (change) {
                    is LineEditorChange -> 1
                    is ImageEditorChange -> 2
                    is RectEditorChange -> 2
                    is OvalEditorChange -> 2
                    else -> 0
                }
            }
            return drawChangesCount >= requiredDrawChangesCount
        }

    /**
     * True as soon as one non-removed measurement point exists.
     */
    val hasMeasurements: Boolean
        get() = mutableFloorMap.changes.count { it is WiFiMeasurementPointEditorChange && !it.isRemoved } > 0

    val canFinishMeasurements: Boolean
        get() {
            val requiredWiFiMeasurementPointsCount = 2
            // Count > required - 1 means at least two non-removed measurement points; a single one
            // is not enough.
            return mutableFloorMap.changes.count { it is WiFiMeasurementPointEditorChange && !it.isRemoved } >
                    requiredWiFiMeasurementPointsCount - 1
        }

    init {
        // Attributes missing from XML fall back to 0, which is a transparent color and a zero
        // size.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WiFiMapEditorView)

        gridColor = typedArray.getColor(R.styleable.WiFiMapEditorView_gridColor, 0)
        gridCellSizePx =
            typedArray.getDimensionPixelSize(R.styleable.WiFiMapEditorView_gridCellSize, 0)
                .toFloat()

        shapesColor = typedArray.getColor(R.styleable.WiFiMapEditorView_shapesColor, 0)
        shapesStrokeWidthPx =
            typedArray.getDimensionPixelSize(R.styleable.WiFiMapEditorView_shapesStrokeWidth, 0)
                .toFloat()
        // A point radius of 0 falls back to the shape stroke width, so endpoint dots stay visible.
        pointRadiusPx =
            typedArray.getDimensionPixelSize(R.styleable.WiFiMapEditorView_pointRadius, 0)
                .toFloat()
                .let {
                    if (it != 0f) {
                        return@let it
                    }
                    shapesStrokeWidthPx
                }

        textColor = typedArray.getColor(R.styleable.WiFiMapEditorView_textColor, 0)
        textSizePx =
            typedArray.getDimensionPixelSize(R.styleable.WiFiMapEditorView_textSize, 0).toFloat()

        // The TypedArray is recycled once every value has been read; nothing reads it afterwards.
        typedArray.recycle()

        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
            strokeWidth = gridStrokeWidthPx
            style = Paint.Style.STROKE
            color = gridColor
        }

        pointShapePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
            style = Paint.Style.FILL
            color = shapesColor
        }

        lineShapePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
            strokeWidth = shapesStrokeWidthPx
            style = Paint.Style.STROKE
            color = shapesColor
        }

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
            color = textColor
            textSize = textSizePx
        }

        // The !! throws during construction if either pin drawable cannot be loaded; the same two
        // Drawable instances are then handed to every pin created by this view.
        wiFiTestPinIcon = context.drawable(R.drawable.wifi_sdk_ic_pin_wifi_test)!!
        wiFiRouterPinIcon = context.drawable(R.drawable.wifi_sdk_ic_pin_wifi_router)!!
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        addTextDialog?.dismiss()
        addTextDialog = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        // Setup runs only on the first change from 0x0 to a non-zero size; later resizes keep the
        // grid, viewport and bitmaps already built.
        if ((oldWidth == 0 && oldHeight == 0) && (w != 0 && h != 0)) {
            xAxisDrawMinValue = 0f
            xAxisDrawMaxValue = measuredWidth - xAxisDrawMinValue
            yAxisDrawMinValue = 0f
            yAxisDrawMaxValue = measuredHeight - yAxisDrawMinValue

            // Example: a 1080 x 1920 view gives a 1080 x 1920 grid centered at (540, 960).
            gridWidth = (xAxisDrawMaxValue - xAxisDrawMinValue).toInt()
            gridHeight = (yAxisDrawMaxValue - yAxisDrawMinValue).toInt()

            gridHalfWidth = gridWidth / 2
            gridHalfHeight = gridHeight / 2

            gridCenterX = xAxisDrawMinValue.toInt() + (gridWidth / 2)
            gridCenterY = yAxisDrawMinValue.toInt() + (gridHeight / 2)

            // gridCellSize must be at least 1 px, since integer division by zero throws here.
            gridHalfWidthVerticalLinesCount = gridHalfWidth / gridCellSizePx.toInt()
            gridHalfHeightHorizontalLinesCount = gridHalfHeight / gridCellSizePx.toInt()

            viewportWidth = gridWidth
            viewportHeight = gridHeight

            // An existing bitmap is replaced only when neither its width nor its height matches
            // the viewport; a match on either keeps the old bitmap and canvas.
            val shouldRecreateBitmapCanvas =
                if (::wiFiFloorMapThumbnailImageBitmap.isInitialized) {
                    wiFiFloorMapThumbnailImageBitmap.width != viewportWidth
                            && wiFiFloorMapThumbnailImageBitmap.height != viewportHeight
                } else {
                    true
                }

            if (shouldRecreateBitmapCanvas) {
                // Old bitmaps are recycled before being replaced to release their pixel memory.
                if (::wiFiFloorMapThumbnailImageBitmap.isInitialized
                    && !wiFiFloorMapThumbnailImageBitmap.isRecycled) {
                    wiFiFloorMapThumbnailImageBitmap.recycle()
                }
                if (::measuredWiFiFloorMapThumbnailImageBitmap.isInitialized
                    && !measuredWiFiFloorMapThumbnailImageBitmap.isRecycled) {
                    measuredWiFiFloorMapThumbnailImageBitmap.recycle()
                }
                // ARGB_8888 keeps an alpha channel, so the thumbnails stay transparent where
                // nothing is drawn.
                wiFiFloorMapThumbnailImageBitmap =
                    Bitmap.createBitmap(
                        viewportWidth,
                        viewportHeight,
                        Bitmap.Config.ARGB_8888)
                measuredWiFiFloorMapThumbnailImageBitmap =
                    Bitmap.createBitmap(
                        viewportWidth,
                        viewportHeight,
                        Bitmap.Config.ARGB_8888)
                wiFiFloorMapThumbnailImageCanvas = Canvas(wiFiFloorMapThumbnailImageBitmap)
                measuredWiFiFloorMapThumbnailImageCanvas =
                    Canvas(measuredWiFiFloorMapThumbnailImageBitmap)
            }
        }
    }

    /**
     * Works only when WiFiSdk.isDebug is set; it flips the file-level isEditorDebugMode that every
     * change reads while drawing, so all shapes show their debug graphics together.
     */
    fun toggleDebugMode() {
        if (WiFiSdk.isDebug) {
            isEditorDebugMode = !isEditorDebugMode
            invalidate()
        }
    }

    fun setFloorMapFromSpecs(specs: WiFiFloorMapSpecs) {
        logSetFloorMapFromSpecs(specs)

        // The whole map is replaced: changes, pending change and both history lists are cleared
        // before the components are rebuilt, so nothing from the previous map can be undone or
        // redone.
        mutableFloorMap.changes.clear()
        mutableFloorMap.pendingChange = null
        mutableFloorMap.clearUndoChanges()
        mutableFloorMap.clearRedoChanges()

        specs.components.forEach { floorMapComponent ->
            when (floorMapComponent) {
                is FloorMapComponent.Line -> {
                    mutableFloorMap.add(
                        LineEditorChange(
                            PointF(floorMapComponent.fromX, floorMapComponent.fromY),
                            PointF(floorMapComponent.toX, floorMapComponent.toY),
                            lineShapePaint))
                }
                is FloorMapComponent.Rect -> {
                    mutableFloorMap.add(
                        RectEditorChange(
                            PointF(floorMapComponent.topLeftX, floorMapComponent.topLeftY),
                            PointF(floorMapComponent.topRightX, floorMapComponent.topRightY),
                            PointF(floorMapComponent.bottomLeftX, floorMapComponent.bottomLeftY),
                            PointF(floorMapComponent.bottomRightX, floorMapComponent.bottomRightY),
                            lineShapePaint))
                }
                is FloorMapComponent.Oval -> {
                    mutableFloorMap.add(
                        OvalEditorChange(
                            PointF(floorMapComponent.centerX, floorMapComponent.centerY),
                            floorMapComponent.radius,
                            lineShapePaint))
                }
                is FloorMapComponent.Text -> {
                    mutableFloorMap.add(
                        TextEditorChange(
                            floorMapComponent.text,
                            PointF(floorMapComponent.x, floorMapComponent.y),
                            textPaint))
                }
                is FloorMapComponent.Image -> {
                    // Images load asynchronously through setImage, so the image appears, and the
                    // listener fires, only after the rest of the map has been rebuilt and drawn.
                    val imageUri = Uri.parse(floorMapComponent.imageUriString)
                    setImage(imageUri, floorMapComponent.dx, floorMapComponent.dy)
                }
                is FloorMapComponent.WiFiMeasurementPoint -> {
                    // A point without a measured speed gets no icon; its change then draws nothing
                    // and has a 0 x 0 touch area.
                    val wiFiQualityDrawableResId: Int? = floorMapComponent.measuredSpeed?.let {
                        it.asWiFiQuality().drawableResId
                    }
                    val point = PointF(floorMapComponent.x, floorMapComponent.y)
                    val icon: Drawable? = wiFiQualityDrawableResId?.let {
                        context.drawable(it)
                    }
                    val measuredSpeed = floorMapComponent.measuredSpeed
                    val targetSpeed = floorMapComponent.targetSpeed
                    mutableFloorMap.add(
                        WiFiMeasurementPointEditorChange(point, icon, measuredSpeed, targetSpeed))
                }
                is FloorMapComponent.WiFiRouterPoint -> {
                    mutableFloorMap.add(
                        WiFiRouterPointEditorChange(
                            PointF(floorMapComponent.x, floorMapComponent.y), wiFiRouterPinIcon))
                }
            }
        }

        // Unlike the edit paths, no listener is called here; only a finished image load notifies
        // later.
        invalidate()
    }

    fun setImage(imageUri: Uri, imageDx: Float = 0f, imageDy: Float = 0f) {
        // Any image change is dropped at once, outside the undo history. On success the new image
        // goes to index 0 so it is drawn beneath every other change, offset by imageDx and
        // imageDy; a failed load shows a toast with the error message, or the error's string form
        // when it has none.
        mutableFloorMap.changes.removeAll { it is ImageEditorChange }
        val context = context
        imageUri.loadBitmap(context,
            onLoaded = { bitmap ->
                mutableFloorMap.changes.add(
                    0, ImageEditorChange(BitmapImage(imageUri, bitmap)).also {
                        it.dx = imageDx
                        it.dy = imageDy
                    })
                mutableFloorMap.clearRedoChanges()
                invalidate()
                floorMapEditorListener?.onFloorMapUpdated()
            },
            onError = { error ->
                context.toast(error.message ?: "$error")
            })
    }

    fun setWiFiMeasurementResult(
        editorChange: WiFiTestPointEditorChange,
        measuredSpeed: Double,
        targetSpeed: Double?
    ) {
        // The test point is replaced by a measurement point that reuses the same PointF instance,
        // so it sits exactly where the pin was; the icon comes from the quality rating of the
        // measured speed.
        mutableFloorMap.remove(editorChange)
        val drawable = context.drawable(measuredSpeed.asWiFiQuality().drawableResId)
        mutableFloorMap.add(
            WiFiMeasurementPointEditorChange(editorChange.point, drawable, measuredSpeed, targetSpeed))
        invalidate()
        floorMapEditorListener?.onFloorMapUpdated()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null == event) {
            return super.onTouchEvent(event)
        }

        // Editing touches go to the current tool's handler; with no tool selected the view falls
        // back to default View handling.
        if (isEditable && isTouchable) {
            when (currentDrawingTool) {
                DrawingTool.LINE -> return onTouchEventForLine(event)
                DrawingTool.RECT -> return onTouchEventForRect(event)
                DrawingTool.OVAL -> return onTouchEventForOval(event)
                DrawingTool.TEXT -> return onTouchEventForText(event)
                DrawingTool.WIFI_TEST -> return onTouchEventForWiFiTestPoint(event)
                DrawingTool.WIFI_ROUTER -> return onTouchEventForWiFiRouterPoint(event)
                DrawingTool.MOVE -> return onTouchEventForMove(event)
                DrawingTool.ERASE -> return onTouchEventForErase(event)
                null -> Unit
            }

            // No tool selected
            return super.onTouchEvent(event)
        }

        when (event.action) {
            // Outside edit mode only taps on measurement points react; consuming ACTION_DOWN is
            // what makes Android deliver the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> return handleWiFiMeasurementPointSelection(event.pointF())
            else -> return super.onTouchEvent(event)
        }
    }

    private inline fun <reified T> doWithPendingChange(
        action: (change: T) -> Unit
    ) {
        // T is reified, so this cast is checked: a pending change of another type throws
        // ClassCastException, while null just skips the action.
        val pendingChange = mutableFloorMap.pendingChange as T?
        if (null != pendingChange) {
            action(pendingChange)
        }
    }

    private fun onTouchEventForLine(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each ACTION_DOWN replaces any pending change; the start point snaps to a nearby
                // corner or, failing that, to a nearby edge.
                mutableFloorMap.pendingChange = PendingLineEditorChange(
                    pointRadiusPx, pointShapePaint, lineShapePaint).apply {
                    from = applyPointSnapping(touchPoint)
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                doWithPendingChange<PendingLineEditorChange> { pendingChange ->
                    pendingChange.from?.let { from ->
                        val toSnappedPoint = applyPointSnapping(touchPoint)
                        // Axis straightening applies only when point snapping left the touch
                        // unchanged; PointF compares by coordinates, so a snap onto a point at the
                        // very same position also counts as unchanged.
                        pendingChange.to =
                            if (toSnappedPoint == touchPoint) {
                                applyAxesSnapping(from, touchPoint)
                            } else {
                                toSnappedPoint
                            }
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                doWithPendingChange<PendingLineEditorChange> { pendingChange ->
                    pendingChange.from?.let { from ->
                        mutableFloorMap.clearRedoChanges()

                        // The end point is recomputed from the final touch the same way as during
                        // ACTION_MOVE instead of reading pendingChange.to, so the committed line
                        // matches the up position even without a move event.
                        val toSnappedPoint = applyPointSnapping(touchPoint)
                        val to = if (toSnappedPoint == touchPoint) {
                            applyAxesSnapping(from, touchPoint)
                        } else {
                            toSnappedPoint
                        }
                        // Snapped points are copies, so moving this line later leaves the shape it
                        // snapped to in place.
                        mutableFloorMap.add(LineEditorChange(from, to, lineShapePaint))
                        mutableFloorMap.pendingChange = null

                        invalidate()
                        floorMapEditorListener?.onFloorMapUpdated()
                    }
                }
            }
        }
        return true
    }

    private fun onTouchEventForRect(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mutableFloorMap.pendingChange = PendingRectEditorChange(
                    pointRadiusPx, pointShapePaint, lineShapePaint).apply {
                    // Rect corners get point and edge snapping but no axis straightening.
                    from = applyPointSnapping(touchPoint)
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                doWithPendingChange<PendingRectEditorChange> { pendingChange ->
                    if (null != pendingChange.from) {
                        pendingChange.to = applyPointSnapping(touchPoint)
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                doWithPendingChange<PendingRectEditorChange> { pendingChange ->
                    if (null != pendingChange.from) {
                        pendingChange.to = applyPointSnapping(touchPoint)
                        // Two corners come from the pending change and the other two are built
                        // from them: topLeft (10, 20) and bottomRight (110, 80) give topRight
                        // (110, 20) and bottomLeft (10, 80).
                        val topLeft = pendingChange.topLeft
                        val bottomRight = pendingChange.rightBottom
                        if (null != topLeft && null != bottomRight) {
                            mutableFloorMap.clearRedoChanges()
                            mutableFloorMap.add(
                                RectEditorChange(
                                    topLeft,
                                    PointF(bottomRight.x, topLeft.y),
                                    PointF(topLeft.x, bottomRight.y),
                                    bottomRight,
                                    lineShapePaint))
                        }
                        // The pending change is cleared and the listener notified even when no
                        // rect was added because a corner was null.
                        mutableFloorMap.pendingChange = null
                        invalidate()
                        floorMapEditorListener?.onFloorMapUpdated()
                    }
                }
            }
        }
        return true
    }

    private fun onTouchEventForOval(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mutableFloorMap.pendingChange = PendingOvalEditorChange(
                    pointRadiusPx, pointShapePaint, lineShapePaint).apply {
                    from = applyPointSnapping(touchPoint)
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                doWithPendingChange<PendingOvalEditorChange> { pendingChange ->
                    val from = pendingChange.from
                    if (null != from) {
                        // The edge point snaps only to existing line ends and rect corners, not to
                        // edges; the radius is computed by the pending change from center and edge
                        // point.
                        pendingChange.to = applyPointToPointSnapping(touchPoint)
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                doWithPendingChange<PendingOvalEditorChange> { pendingChange ->
                    val from = pendingChange.from
                    if (null != from) {
                        pendingChange.to = applyPointToPointSnapping(touchPoint)
                        val to = pendingChange.to
                        if (null != to) {
                            mutableFloorMap.clearRedoChanges()
                            val radius = pendingChange.getRadiusPx(from, to)
                            // The snapped start point becomes the oval center.
                            mutableFloorMap.add(OvalEditorChange(from, radius, lineShapePaint))
                        }
                        mutableFloorMap.pendingChange = null
                        invalidate()
                        floorMapEditorListener?.onFloorMapUpdated()
                    }
                }
            }
        }
        return true
    }

    private fun onTouchEventForText(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Text is not snapped; the touch point becomes the text's baseline origin if the
                // dialog is confirmed.
                mutableFloorMap.pendingChange = PendingTextEditorChange(touchPoint)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // On a tap the pending change stays in place so the dialog callback can read its
                // point; this tool ignores ACTION_MOVE.
                doWithPendingChange<PendingTextEditorChange> { pendingChange ->
                        if (pendingChange.point.distanceToPoint(touchPoint)
                            < downUpDistanceAsTapThreshold) {
                            // It is a tap
                            showAddTextDialog()
                        } else {
                            mutableFloorMap.pendingChange = null
                        }
                    }
            }
        }
        return true
    }

    private fun onTouchEventForWiFiTestPoint(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touching an existing test or measurement point reports a click and starts no new
                // pin; a router point under the finger is not handled, so a new pin starts on top
                // of it.
                val handled = handleWiFiRouterOrTestPointSelection(touchPoint)
                if (!handled) {
                    // Pins are clamped so their icon stays inside the viewport.
                    mutableFloorMap.pendingChange = PendingWiFiTestPointDrawChange(
                        touchPoint.keepInEditorBounds(wiFiTestPinIcon), wiFiTestPinIcon)
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                doWithPendingChange<PendingWiFiTestPointDrawChange> { pendingChange ->
                    pendingChange.point = touchPoint.keepInEditorBounds(wiFiTestPinIcon)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                doWithPendingChange<PendingWiFiTestPointDrawChange> { pendingChange ->
                    mutableFloorMap.clearRedoChanges()

                    // The final position comes from the up event rather than the pending change,
                    // clamped the same way.
                    val point = touchPoint.keepInEditorBounds(wiFiTestPinIcon)
                    val wiFiTestPointEditorChange = WiFiTestPointEditorChange(point,
                                                                              wiFiTestPinIcon)
                    mutableFloorMap.add(wiFiTestPointEditorChange)
                    // The listener hears about the new test point with newPoint true before the
                    // pending change is cleared and onFloorMapUpdated fires.
                    floorMapEditorListener?.onWiFiTestPointAdded(
                        wiFiTestPointEditorChange, true)
                    mutableFloorMap.pendingChange = null

                    invalidate()
                    floorMapEditorListener?.onFloorMapUpdated()
                }
            }
        }
        return true
    }

    private fun onTouchEventForWiFiRouterPoint(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val handled = handleWiFiRouterOrTestPointSelection(touchPoint)
                if (!handled) {
                    mutableFloorMap.pendingChange = PendingWiFiRouterPointEditorChange(
                        touchPoint.keepInEditorBounds(wiFiRouterPinIcon), wiFiRouterPinIcon)
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                doWithPendingChange<PendingWiFiRouterPointEditorChange> { pendingChange ->
                    pendingChange.point = touchPoint.keepInEditorBounds(wiFiRouterPinIcon)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                doWithPendingChange<PendingWiFiRouterPointEditorChange> { pendingChange ->
                    mutableFloorMap.clearRedoChanges()

                    val point = touchPoint.keepInEditorBounds(wiFiRouterPinIcon)
                    // Router pins commit with no callback beyond onFloorMapUpdated.
                    mutableFloorMap.add(WiFiRouterPointEditorChange(point, wiFiRouterPinIcon))
                    mutableFloorMap.pendingChange = null

                    invalidate()
                    floorMapEditorListener?.onFloorMapUpdated()
                }
            }
        }
        return true
    }

    private fun onTouchEventForMove(event: MotionEvent): Boolean {
        val touchPoint = event.pointF()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val pendingChange = PendingMoveDrawChange(touchPoint)
                mutableFloorMap.pendingChange = pendingChange

                // Topmost wins: the list is reversed, so the last drawn movable change whose touch
                // path contains the point is picked; changes that are not SelectableEditorChange
                // are never picked.
                val selectedChange = mutableFloorMap.changes
                    .filter { it.isMovable }
                    .asReversed()
                    .firstOrNull { it is SelectableEditorChange && it.containsPoint(touchPoint) }
                logWiFiMapEditorSelectedChange("$selectedChange")
                pendingChange.change = selectedChange
                // The picked change is hidden while dragging and shown again on ACTION_UP whether
                // or not it moved.
                pendingChange.change?.isVisible = false

                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                doWithPendingChange<PendingMoveDrawChange> { pendingChange ->
                    pendingChange.to = touchPoint
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                doWithPendingChange<PendingMoveDrawChange> { pendingChange ->
                    val change = pendingChange.change
                    if (null != change) {
                        pendingChange.to = touchPoint
                        // A zero offset on both axes, as after a plain tap, leaves the change
                        // where it is and records no history entry.
                        val isTranslated = pendingChange.dx != 0f || pendingChange.dy != 0f
                        if (isTranslated) {
                            // translate mutates the change's points in place; MoveEditorChange
                            // keeps start and end so undo can shift it back.
                            change.translate(pendingChange.dx, pendingChange.dy)
                        }
                        change.isVisible = true

                        if (isTranslated) {
                            mutableFloorMap.clearRedoChanges()
                            mutableFloorMap.add(
                                MoveEditorChange(change, pendingChange.from, touchPoint))
                        }
                        mutableFloorMap.pendingChange = null
                        invalidate()
                        floorMapEditorListener?.onFloorMapUpdated()
                    } else {
                        // With nothing picked only the pending change is dropped; the listener is
                        // not called.
                        mutableFloorMap.pendingChange = null
                    }
                }
            }
        }
        return true
    }

    private fun onTouchEventForErase(event: MotionEvent): Boolean {
        // Erase acts on ACTION_UP only, but every action returns true so the down is consumed and
        // the up arrives.
        if (event.action == MotionEvent.ACTION_UP) {
            val touchPoint = event.pointF()
            val selectedChange = mutableFloorMap.changes
                .filter { it.isRemovable && !it.isRemoved }
                .asReversed()
                .firstOrNull { it is SelectableEditorChange && it.containsPoint(touchPoint) }
            selectedChange?.let {
                // Erasing only flags the change; it stays in the list, so undo can flip the flag
                // back through the EraseEditorChange.
                selectedChange.isRemoved = true
                mutableFloorMap.clearRedoChanges()
                mutableFloorMap.add(EraseEditorChange(selectedChange))
            }
            // Redraw and notification happen even when nothing was hit.
            invalidate()
            floorMapEditorListener?.onFloorMapUpdated()
            return true
        }
        return true
    }

    /**
     * @return True if the event has been handled.
     */
    private fun handleWiFiRouterOrTestPointSelection(point: PointF): Boolean {
        // Newest first, among router, test and measurement points that are not removed.
        val selectedChange = mutableFloorMap.changes
            .filter {
                it.isDrawChange &&
                        !it.isRemoved &&
                        (it is WiFiRouterPointEditorChange ||
                                it is WiFiTestPointEditorChange ||
                                it is WiFiMeasurementPointEditorChange)
            }
            .asReversed()
            .firstOrNull { it is SelectableEditorChange && it.containsPoint(point) }
        var handled = false
        if (null != selectedChange) {
            // Only test and measurement points count as handled; a router point hit returns false.
            when (selectedChange) {
                is WiFiTestPointEditorChange -> {
                    handled = true
                    floorMapEditorListener?.onWiFiTestPointClick(selectedChange)
                }
                is WiFiMeasurementPointEditorChange -> {
                    handled = true
                    floorMapEditorListener?.onWiFiMeasurementPointClick(selectedChange)
                }
                else -> Unit
            }
        }
        return handled
    }

    /**
     * @return True if the event has been handled.
     */
    private fun handleWiFiMeasurementPointSelection(point: PointF): Boolean {
        // Any measurement point hit returns true and is reported to the listener.
        val selectedChange = mutableFloorMap.changes
            .filter {
                it.isDrawChange &&
                !it.isRemoved &&
                it is WiFiMeasurementPointEditorChange
            }
            .asReversed()
            .firstOrNull { it is SelectableEditorChange && it.containsPoint(point) }
        var handled = false
        if (null != selectedChange) {
            handled = true
            when (selectedChange) {
                is WiFiMeasurementPointEditorChange -> {
                    floorMapEditorListener?.onWiFiMeasurementPointClick(selectedChange)
                }
                else -> Unit
            }
        }
        return handled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The grid shows only in edit mode; the map itself is always drawn.
        if (isEditable) {
            drawGrid(canvas)
        }
        drawFloorMap(canvas, mutableFloorMap)
    }

    /**
     * Will apply snapping to the point, the order is:
     * 0. Apply point to point snapping
     * 1. Apply point to lines snapping
     */
    private fun applyPointSnapping(point: PointF): PointF {
        val pointToPointSnappedPoint = applyPointToPointSnapping(point)
        var pointToLineSnappedPoint = pointToPointSnappedPoint
        // Edge snapping is tried only when no corner was close enough, judged by coordinate
        // equality with the input.
        if (pointToPointSnappedPoint == point) {
            pointToLineSnappedPoint = applyPointToLinesSnapping(point)
        }
        return pointToLineSnappedPoint
    }

    /**
     * Will snap the point to the closest point found for line, rect, etc.
     */
    private fun applyPointToPointSnapping(point: PointF): PointF {
        // The newest non-removed change is checked first and the first point in range wins, which
        // need not be the nearest; only line ends and rect corners are candidates, so ovals, text
        // and pins never attract.
        mutableFloorMap.changes
            .filter { it.isDrawChange && !it.isRemoved }
            .asReversed()
            .forEach { change ->
                if (change is LineEditorChange) {
                    if (shouldSnapToPoint(point, change.from)) {
                        // A copy is returned because translate moves points in place; sharing the
                        // object would drag both shapes on a later move.
                        return change.from.copy()
                    }
                    if (shouldSnapToPoint(point, change.to)) {
                        return change.to.copy()
                    }
                } else if (change is RectEditorChange) {
                    if (shouldSnapToPoint(point, change.topLeft)) {
                        return change.topLeft.copy()
                    }
                    if (shouldSnapToPoint(point, change.topRight)) {
                        return change.topRight.copy()
                    }
                    if (shouldSnapToPoint(point, change.bottomLeft)) {
                        return change.bottomLeft.copy()
                    }
                    if (shouldSnapToPoint(point, change.bottomRight)) {
                        return change.bottomRight.copy()
                    }
                }
            }
        return point
    }

    private fun shouldSnapToPoint(
        point: PointF,
        otherPoint: PointF
    ): Boolean {
        // Strict less-than on Euclidean distance: with a 48 px threshold, a corner 30 px across
        // and 40 px down (distance 50) does not snap.
        return hypot(point.x - otherPoint.x, point.y - otherPoint.y) <
                maxDistanceToApplyPointSnapping
    }

    /**
     * Will snap the point to the horizontal or vertical axis through the 'from point' when the
     * line is longer than a minimum length and is nearly aligned with that axis.
     */
    private fun applyAxesSnapping(
        from: PointF,
        point: PointF
    ): PointF {
        // Example: from (100, 100) to (105, 300) is about 200 px long and 5 px off vertical, so it
        // becomes (100, 300) when the threshold exceeds 5 px. The x test runs first, so when both
        // offsets are under the threshold the line turns vertical.
        val lineLength = hypot(from.x - point.x, from.y - point.y)
        if (lineLength > minDistanceToApplyAxesSnapping) {
            if (abs(from.x - point.x) < axesLinesThreshold) {
                return PointF(from.x, point.y)
            }
            if (abs(from.y - point.y) < axesLinesThreshold) {
                return PointF(point.x, from.y)
            }
        }
        return point
    }

    /**
     * Will snap the point to the closest line found for line, rect, etc.
     */
    private fun applyPointToLinesSnapping(point: PointF): PointF {
        val closestEditorChange =
            findClosestEditorDrawChange(point, maxDistanceToApplyPointToLineSnapping)
        // The touch is projected onto the nearest line, rect outline or oval in range by the
        // matching helper; with no shape in range the touch is returned unchanged.
        val snappedPoint = when (closestEditorChange) {
            is LineEditorChange -> {
                point.getClosestPointOnLineSegment(closestEditorChange.from,
                                             closestEditorChange.to)
            }
            is RectEditorChange -> {
                point.getClosestPointOnRect(closestEditorChange.topLeft,
                                      closestEditorChange.topRight,
                                      closestEditorChange.bottomRight,
                                      closestEditorChange.bottomLeft)
            }
            is OvalEditorChange -> {
                point.getClosestPointOnOval(closestEditorChange.center,
                                      closestEditorChange.radius)
            }
            else -> null
        }
        return snappedPoint ?: point
    }

    private fun findClosestEditorDrawChange(
        point: PointF,
        maxDistance: Float
    ): EditorChange? {
        var selectedEditorChange: EditorChange? = null
        // NaN marks no candidate yet; if no shape yields a distance it stays NaN, and NaN <=
        // maxDistance is false, so null is returned.
        var minDistanceToChange = Float.NaN
        mutableFloorMap.changes
            .filter { it.isDrawChange && !it.isRemoved }
            .asReversed()
            .forEach { change ->
                val distance = when (change) {
                    is LineEditorChange -> {
                        point.distanceToClosestPointOnLineSegment(change.from, change.to)
                    }
                    is RectEditorChange -> {
                        point.distanceToClosestPointOnRect(change.topLeft,
                                                     change.topRight,
                                                     change.bottomRight,
                                                     change.bottomLeft)
                    }
                    is OvalEditorChange -> {
                        point.distanceToClosestPointOnOval(change.center, change.radius)
                    }
                    else -> null
                }
                distance?.let {
                    // Strict less-than keeps the first of equal distances, which is the newest
                    // change because the list is reversed.
                    if (minDistanceToChange.isNaN() || it < minDistanceToChange) {
                        minDistanceToChange = it
                        selectedEditorChange = change
                    }
                }
            }
        return if (minDistanceToChange <= maxDistance) selectedEditorChange else null
    }

    /**
     * Clamps a pin position for an icon whose bottom-center sits on the point, as the pending pins
     * draw it: x in [w/2, viewportWidth - w/2] and y in [h, viewportHeight]. A 48 x 64 icon at
     * touch (10, 30) moves to (24, 64). The right check runs after the left, so on a viewport
     * narrower than the icon the right edge wins.
     */
    private fun PointF.keepInEditorBounds(icon: Drawable?): PointF {
        var newX = x
        var newY = y
        val width = icon?.intrinsicWidth?.toFloat() ?: 0f
        val height = icon?.intrinsicHeight?.toFloat() ?: 0f
        if (x < width / 2f) {
            newX = width / 2f
        }
        if (x + width / 2f > viewportWidth) {
            newX = viewportWidth - width / 2f
        }
        if (y - height < 0f) {
            newY = height
        }
        if (y > viewportHeight) {
            newY = viewportHeight.toFloat()
        }
        // The receiver itself is returned when already inside, so callers may get the touch point
        // object back.
        return if (newX != x || newY != y) {
            PointF(newX, newY)
        } else {
            this
        }
    }

    /**
     * Will draw the grid on the canvas, given a grid cell size in pixels, the grid only covers the
     * visible canvas.
     */
    private fun drawGrid(
        canvas: Canvas
    ) {
        // Lines are laid from the center outward; the first loop includes the center line (i = 0)
        // and the second starts at 1 so it is not drawn twice, giving 2 * count + 1 lines per
        // direction. With centerY 960, 48 px cells and count 20, y runs 960, 912, ..., 0 and 1008,
        // ..., 1920.
        for (i in 0..gridHalfHeightHorizontalLinesCount) {
            drawHorizontalLine(canvas, gridPaint, gridCenterY - (i * gridCellSizePx))
        }
        for (i in 1..gridHalfHeightHorizontalLinesCount) {
            drawHorizontalLine(canvas, gridPaint, gridCenterY + (i * gridCellSizePx))
        }
        for (i in 0..gridHalfWidthVerticalLinesCount) {
            drawVerticalLine(canvas, gridPaint, gridCenterX - (i * gridCellSizePx))
        }
        for (i in 1..gridHalfWidthVerticalLinesCount) {
            drawVerticalLine(canvas, gridPaint, gridCenterX + (i * gridCellSizePx))
        }
    }

    private fun drawHorizontalLine(
        canvas: Canvas,
        paint: Paint,
        y: Float
    ) {
        canvas.drawLine(
            xAxisDrawMinValue, y, xAxisDrawMaxValue, y, paint)
    }

    private fun drawVerticalLine(
        canvas: Canvas,
        paint: Paint,
        x: Float
    ) {
        canvas.drawLine(
            x, yAxisDrawMinValue, x, yAxisDrawMaxValue, paint)
    }

    private fun drawFloorMap(viewCanvas: Canvas, mutableFloorMap: MutableFloorMap) {
        // Thumbnails are refreshed from the committed changes before the view is painted, in the
        // same list order; the pending change is drawn last so it shows above everything.
        drawThumbnails()
        mutableFloorMap.changes
            .filter { it.isDrawChange && !it.isRemoved }
            .forEach { change -> change.draw(viewCanvas) }
        val pendingChange = mutableFloorMap.pendingChange
        if (null != pendingChange && pendingChange.isDrawChange) {
            pendingChange.draw(viewCanvas)
        }
    }

    /**
     * Both thumbnail bitmaps are cleared and redrawn from the map as it is now, on every frame and
     * before a save, so a save holds the change that caused it. They are created in onSizeChanged
     * on the first non-zero size, so drawing before layout would hit an uninitialized lateinit
     * bitmap and throw.
     */
    fun drawThumbnails() {
        // CLEAR mode wipes the pixels to transparent; drawing a transparent color in the default
        // mode would leave the previous frame in place.
        wiFiFloorMapThumbnailImageCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        measuredWiFiFloorMapThumbnailImageCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        mutableFloorMap.changes
            .filter { it.isDrawChange && !it.isRemoved }
            .forEach { change ->
                if (!change.isWiFiMeasurementChange) {
                    // Changes flagged isWiFiMeasurementChange, such as router and measurement
                    // points, skip the plain thumbnail but are drawn on the measured one.
                    change.draw(wiFiFloorMapThumbnailImageCanvas)
                }
                change.draw(measuredWiFiFloorMapThumbnailImageCanvas)
            }
    }

    fun undo() {
        if (!canUndo) {
            return
        }
        // The newest history entry is taken out of both undoChanges and changes, pushed onto
        // redoChanges and flagged removed.
        var change = mutableFloorMap.undoChanges[mutableFloorMap.undoChanges.lastIndex]
        mutableFloorMap.undoChanges.remove(change)
        mutableFloorMap.changes.remove(change)
        mutableFloorMap.redoChanges.add(change)
        change.isRemoved = true

        // A move is reversed by translating its target back by the recorded offset; an erase flips
        // its target's isRemoved back so the erased shape reappears. Plain shapes just stay
        // flagged removed.
        if (change is MoveEditorChange) {
            change.change.translate(-change.dx, -change.dy)
        } else if (change is EraseEditorChange) {
            change.change.isRemoved = !change.change.isRemoved
        }

        invalidate()
        floorMapEditorListener?.onFloorMapUpdated()
    }

    fun redo() {
        if (!canRedo) {
            return
        }
        // The newest redo entry is re-added through add and unflagged, then its move or erase is
        // replayed; a restored test point is announced with newPoint false.
        var change = mutableFloorMap.redoChanges[mutableFloorMap.redoChanges.lastIndex]
        mutableFloorMap.redoChanges.remove(change)
        mutableFloorMap.add(change)
        change.isRemoved = false

        if (change is MoveEditorChange) {
            change.change.translate(change.dx, change.dy)
        } else if (change is EraseEditorChange) {
            change.change.isRemoved = !change.change.isRemoved
        } else if (change is WiFiTestPointEditorChange) {
            floorMapEditorListener?.onWiFiTestPointAdded(change, false)
        }

        invalidate()
        floorMapEditorListener?.onFloorMapUpdated()
    }

    private fun showAddTextDialog() {
        // The callback is held in a var so the onEdit lambda, built before show returns it, can
        // dismiss the dialog.
        var callback: EditTitleDialog.Callback? = null
        callback = EditTitleDialog.show(
            context,
            R.string.wifi_sdk_map_floor_add_text_header,
            R.string.wifi_sdk_map_floor_add_text_placeholder,
            R.string.wifi_sdk_add,
            onEdit = { inputText ->
                callback?.dismiss()
                doWithPendingChange<PendingTextEditorChange> { pendingChange ->
                    mutableFloorMap.clearRedoChanges()
                    // The text is committed at the point recorded when the tap began; the pending
                    // change is then cleared.
                    mutableFloorMap.add(TextEditorChange(inputText, pendingChange.point, textPaint))
                    mutableFloorMap.pendingChange = null

                    invalidate()
                    floorMapEditorListener?.onFloorMapUpdated()
                }
            })
    }
}
