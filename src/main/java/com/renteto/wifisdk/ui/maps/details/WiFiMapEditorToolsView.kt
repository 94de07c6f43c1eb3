/*
 * Draws a vertical strip of map editor tool buttons and tracks which tool and subtool are picked.
 * Clicks on each tool group or subtool image call selectTool, selectShapesSubtool or
 * selectTestSubtool. These move the isSelected highlight and label visibility between views found
 * through the lookup maps, and report changes to ToolsListener. Choosing SHAPES or TEST shows that
 * tool's subtool row and picks a default subtool, while other tools hide both rows. The selection
 * lives in three nullable fields shared by these methods and is replayed to a listener when one is
 * attached.
 */
package com.renteto.wifisdk.ui.maps.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.renteto.wifisdk.R
import com.renteto.wifisdk.databinding.WifiMapEditorToolsBinding
import com.renteto.wifisdk.ext.inflater

internal class WiFiMapEditorToolsView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = WifiMapEditorToolsBinding.inflate(inflater(), this)

    /**
     * The key type is nullable Tool, so a lookup with selectedTool still null on the first
     * selection returns null and the deselect step is skipped.
     */
    private val toolViewsMap: Map<Tool?, ToolViews> = hashMapOf(
        Tool.GRAB to ToolViews(binding.imageToolGrab, binding.textToolGrab),
        Tool.ERASE to ToolViews(binding.imageToolErase, binding.textToolErase),
        Tool.TEXT to ToolViews(binding.imageToolText, binding.textToolText),
        Tool.SHAPES to ToolViews(binding.imageToolShapes, binding.textToolShapes),
        Tool.IMAGE to ToolViews(binding.imageToolImage, binding.textToolImage),
        Tool.TEST to ToolViews(binding.imageToolTest, binding.textToolTest),
    )

    private val shapesSubtoolViewsMap: Map<ShapesSubtool, ImageView> = hashMapOf(
        ShapesSubtool.LINE to binding.imageSubtoolLine,
        ShapesSubtool.RECT to binding.imageSubtoolRect,
        ShapesSubtool.OVAL to binding.imageSubtoolOval,
    )

    private val testSubtoolViewsMap: Map<TestSubtool, ImageView> = hashMapOf(
        TestSubtool.WIFI_TEST_POINT to binding.imageSubtoolWifiTestPoint,
        TestSubtool.WIFI_ROUTER_POINT to binding.imageSubtoolWifiRouterPoint,
    )

    /**
     * This stays null until the first selectTool call in init; after each selectTool, at most one
     * of the two subtool fields is non-null.
     */
    private var selectedTool: Tool? = null
    private var selectedShapesSubtool: ShapesSubtool? = null
    private var selectedTestSubtool: TestSubtool? = null

    init {

        orientation = VERTICAL
        gravity = Gravity.CENTER
        clipChildren = false

        binding.groupToolGrab.setOnClickListener { selectTool(Tool.GRAB) }
        binding.groupToolGrab.setOnClickListener { selectTool(Tool.GRAB) }
        binding.groupToolErase.setOnClickListener { selectTool(Tool.ERASE) }
        binding.groupToolText.setOnClickListener { selectTool(Tool.TEXT) }
        binding.groupToolShapes.setOnClickListener { selectTool(Tool.SHAPES) }
        binding.groupToolImage.setOnClickListener { selectTool(Tool.IMAGE) }
        binding.groupToolTest.setOnClickListener { selectTool(Tool.TEST) }

        binding.imageSubtoolLine.setOnClickListener {
            selectShapesSubtool(ShapesSubtool.LINE)
        }
        binding.imageSubtoolRect.setOnClickListener {
            selectShapesSubtool(ShapesSubtool.RECT)
        }
        binding.imageSubtoolOval.setOnClickListener {
            selectShapesSubtool(ShapesSubtool.OVAL)
        }

        binding.imageSubtoolWifiTestPoint.setOnClickListener {
            selectTestSubtool(TestSubtool.WIFI_TEST_POINT)
        }
        binding.imageSubtoolWifiRouterPoint.setOnClickListener {
            selectTestSubtool(TestSubtool.WIFI_ROUTER_POINT)
        }

        // Starts on SHAPES, which also selects RECT; no listener exists yet, so the toolsListener
        // setter replays this choice later.
        selectTool(Tool.SHAPES)
    }

    var toolsListener: ToolsListener? = null
        set(value) {
            field = value
            // Replays the current selection, so a listener attached after init learns SHAPES and
            // RECT without any click.
            selectedTool?.let { value?.onToolSelected(it) }
            selectedShapesSubtool?.let { value?.onShapesSubtoolSelected(it) }
            selectedTestSubtool?.let { value?.onTestSubtoolSelected(it) }
        }

    fun setCanDoMeasurements(canDoMeasurements: Boolean) {
        binding.groupToolTest.setBackgroundResource(
            if (canDoMeasurements) {
                R.drawable.wifi_sdk_map_editor_tools_test_bg_enabled
            } else {
                R.drawable.wifi_sdk_map_editor_tools_test_bg_disabled
            }
        )
        binding.imageToolTest.setImageResource(
            if (canDoMeasurements) {
                R.drawable.wifi_sdk_ic_tool_wifi_selected
            } else {
                R.drawable.wifi_sdk_ic_tool_wifi_default
            }
        )
        // A disabled group no longer performs clicks, so TEST cannot be picked again until
        // measurements are allowed.
        binding.groupToolTest.isEnabled = canDoMeasurements

        // If the selected tool is wifi and you can no longer do measurements select a different tool
        if (!canDoMeasurements && selectedTool == Tool.TEST) {
            selectTool(Tool.SHAPES)
        }
    }

    private fun selectTool(tool: Tool) {
        // Picking the current tool again does nothing, so its subtool choice is kept and no event
        // is sent.
        if (selectedTool == tool) {
            return
        }

        val previousToolViews = toolViewsMap[selectedTool]
        previousToolViews?.image?.isSelected = false
        previousToolViews?.text?.visibility = View.GONE

        // IMAGE is reported to the listener below but never stored, so the previous tool's views,
        // just cleared, are highlighted again and its subtool row is reset to its default; for
        // example, from TEXT the listener gets IMAGE while TEXT stays selected.
        if (tool != Tool.IMAGE) {
            selectedTool = tool
        }

        val newToolViews = toolViewsMap[selectedTool]
        newToolViews?.image?.isSelected = true
        newToolViews?.text?.visibility = View.VISIBLE

        toolsListener?.onToolSelected(tool)

        // Clearing with null sends no listener event; only the defaults chosen in the when below
        // are reported.
        selectShapesSubtool(null)
        selectTestSubtool(null)

        when (selectedTool) {
            Tool.SHAPES -> {
                binding.groupSubtoolsShapes.visibility = View.VISIBLE
                binding.groupSubtoolsTest.visibility = View.GONE
                // For example, going from GRAB to SHAPES hides GRAB's label, highlights SHAPES,
                // and reports SHAPES and then RECT.
                selectShapesSubtool(ShapesSubtool.RECT)
            }

            Tool.TEST -> {
                binding.groupSubtoolsShapes.visibility = View.GONE
                binding.groupSubtoolsTest.visibility = View.VISIBLE
                selectTestSubtool(TestSubtool.WIFI_ROUTER_POINT)
            }

            else -> {
                binding.groupSubtoolsShapes.visibility = View.GONE
                binding.groupSubtoolsTest.visibility = View.GONE
            }
        }
    }

    /**
     * A null argument removes the highlight without notifying; a non-null value acts only when it
     * differs from the current one, moving the highlight and reporting it.
     */
    private fun selectShapesSubtool(shapesSubtool: ShapesSubtool?) {
        if (shapesSubtool == null) {
            shapesSubtoolViewsMap[selectedShapesSubtool]?.isSelected = false
            selectedShapesSubtool = null
        } else if (selectedShapesSubtool != shapesSubtool) {
            shapesSubtoolViewsMap[selectedShapesSubtool]?.isSelected = false
            selectedShapesSubtool = shapesSubtool
            shapesSubtoolViewsMap[shapesSubtool]?.isSelected = true
            toolsListener?.onShapesSubtoolSelected(shapesSubtool)
        }
    }

    /**
     * Follows the same rules as selectShapesSubtool, for the test subtool row.
     */
    private fun selectTestSubtool(testSubtool: TestSubtool?) {
        if (testSubtool == null) {
            testSubtoolViewsMap[selectedTestSubtool]?.isSelected = false
            selectedTestSubtool = null
        } else if (selectedTestSubtool != testSubtool) {
            testSubtoolViewsMap[selectedTestSubtool]?.isSelected = false
            selectedTestSubtool = testSubtool
            testSubtoolViewsMap[testSubtool]?.isSelected = true
            toolsListener?.onTestSubtoolSelected(testSubtool)
        }
    }

    /**
     * Receives each reported tool, including IMAGE, which is never kept as the selection.
     */
    interface ToolsListener {
        fun onToolSelected(tool: Tool)
        fun onShapesSubtoolSelected(shapesSubtool: ShapesSubtool)
        fun onTestSubtoolSelected(testSubtool: TestSubtool)
    }
}
