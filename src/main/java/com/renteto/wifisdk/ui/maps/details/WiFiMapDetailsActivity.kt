package com.renteto.wifisdk.ui.maps.details

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.databinding.WifiMapActivityBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.ui.base.BaseWiFiActivity
import com.renteto.wifisdk.ui.maps.details.dialogs.UploadPhotoDialog
import com.renteto.wifisdk.ui.maps.details.dialogs.WiFiMapPerformanceDialog
import com.renteto.wifisdk.ui.maps.details.editor.DrawingTool
import com.renteto.wifisdk.ui.maps.details.editor.WiFiMapEditorView
import com.renteto.wifisdk.ui.maps.details.editor.WiFiMeasurementPointEditorChange
import com.renteto.wifisdk.ui.maps.details.editor.WiFiTestPointEditorChange
import com.renteto.wifisdk.ui.maps.details.floors.WiFiMapSelectFloorDialog
import com.renteto.wifisdk.util.ImagesHelper
import java.util.UUID

private const val REQUEST_CAMERA_PERMISSION = 200

/** Request codes used internally for gallery and camera. */
private const val REQUEST_GALLERY = 101
private const val REQUEST_CAMERA = 100

// Intent extras.
private const val EXTRA_WIFI_MAP_TYPE =
    "wifi_map_type"
private const val EXTRA_WIFI_MAP = "wifi_map"
private const val EXTRA_SESSION_ID = "session_id"

private const val DIALOG_TAG_SELECT_FLOOR =
    "dialog_select_floor"

private const val DIALOG_TAG_UPLOAD_PHOTO =
    "dialog_upload_photo"
private const val EXTRA_IMAGE_FILE_URI = "image_file_info"
private const val DIALOG_TAG_WIFI_PERFORMANCE =
    "dialog_wifi_performance"

/**
 * Create intent to open WiFiMapDetailsActivity with specified wi-fi map.
 *
 * The wi-fi map can be read back with [Intent.getWiFiMap].
 */
fun newWiFiMapIntent(context: Context, wiFiMap: BaseWiFiMap): Intent {
  val intent =
      Intent(context, WiFiMapDetailsActivity::class.java)
  // The type is written first and separately so that getWiFiMap can pick the right concrete class
  // to read the parcelable back as.
  intent.putExtra(EXTRA_WIFI_MAP_TYPE, wiFiMap.type)
  // Each branch casts to the concrete type so the matching putExtra overload is used; a map whose
  // type does not match its class throws here.
  when (wiFiMap.type) {
    WiFiMapType.EDITABLE ->
        intent.putExtra(EXTRA_WIFI_MAP, wiFiMap as EditableWiFiMap)
    WiFiMapType.MEASURED ->
        intent.putExtra(EXTRA_WIFI_MAP, wiFiMap as MeasuredWiFiMap)
  }
  return intent
}

/**
 * Get the wi-fi map that was put into [this] Intent with [newWiFiMapIntent].
 */
private fun Intent.getWiFiMap(): BaseWiFiMap? {
  // Without a stored type the map cannot be read, so an intent not built by newWiFiMapIntent
  // yields null.
  val type = getWiFiMapType() ?: return null
  return when (type) {
    WiFiMapType.EDITABLE ->
        getParcelableExtra<EditableWiFiMap>(EXTRA_WIFI_MAP)
    WiFiMapType.MEASURED ->
        getParcelableExtra<MeasuredWiFiMap>(EXTRA_WIFI_MAP)
  }
}

/** Get the wi-fi map type that was put into [this] Intent. */
private fun Intent.getWiFiMapType(): WiFiMapType? {

  // Null when the extra is absent; a value of another type throws on the cast.
  return getSerializableExtra(EXTRA_WIFI_MAP_TYPE) as WiFiMapType?
}

/**
 * The floor-plan editor of a wi-fi map. An editable map can be drawn on and measured; a measured
 * map is shown read-only with a "measure again" button that opens its editable map.
 */
internal class WiFiMapDetailsActivity : BaseWiFiActivity(),
    WiFiMapDetailsPresenter.View,
    WiFiMapEditorView.FloorMapEditorListener,
    WiFiMapEditorToolsView.ToolsListener,
    UploadPhotoDialog.UploadPhotoListener,
    WiFiMapPerformanceDialog.WiFiMapPerformanceListener,
    WiFiMapSelectFloorDialog.SelectFloorListener {

    private lateinit var binding: WifiMapActivityBinding
    private lateinit var presenter: WiFiMapDetailsPresenter

    /** One session per screen: measurements made in it create or refresh the same measured map. */
    private lateinit var sessionId: String

    private var isEditableMap = true

    /** Where the camera app writes the photo; kept across recreation until the result arrives. */
    private var imageFileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiMapActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionId = savedInstanceState?.getString(EXTRA_SESSION_ID) ?: UUID.randomUUID().toString()
        imageFileUri = savedInstanceState?.getParcelable(EXTRA_IMAGE_FILE_URI)

        val wiFiMap = intent.getWiFiMap()
        isEditableMap = wiFiMap?.type != WiFiMapType.MEASURED

        setSupportActionBar(binding.toolbarBinding.toolbar)
        title = wiFiMap?.title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.wifiMapEditor.floorMapEditorListener = this
        binding.wifiMapEditorTools.toolsListener = this
        binding.buttonSelectFloor.setOnClickListener { presenter.startFloorSelection() }
        binding.buttonMeasureAgain.setOnClickListener { presenter.openEditableWiFiMap() }
        binding.buttonMeasureAgain.isEnabled = false
        binding.wifiMapEditorDone.setOnClickListener { finishMeasurements() }

        // Dialogs restored after recreation get this screen as their listener again.
        (supportFragmentManager.findFragmentByTag(DIALOG_TAG_SELECT_FLOOR) as? WiFiMapSelectFloorDialog)
            ?.selectFloorListener = this
        (supportFragmentManager.findFragmentByTag(DIALOG_TAG_UPLOAD_PHOTO) as? UploadPhotoDialog)
            ?.uploadPhotoListener = this
        (supportFragmentManager.findFragmentByTag(DIALOG_TAG_WIFI_PERFORMANCE) as? WiFiMapPerformanceDialog)
            ?.listener = this

        showMode()
        presenter = applyPresenter(this, Presenters.wiFiMap(sessionId, wiFiMap))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_SESSION_ID, sessionId)
        outState.putParcelable(EXTRA_IMAGE_FILE_URI, imageFileUri)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isEditableMap) {
            menuInflater.inflate(R.menu.wifi_map_details, menu)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_undo)?.isEnabled = binding.wifiMapEditor.canUndo
        menu.findItem(R.id.action_redo)?.isEnabled = binding.wifiMapEditor.canRedo
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_undo -> {
                binding.wifiMapEditor.undo()
                true
            }
            R.id.action_redo -> {
                binding.wifiMapEditor.redo()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //region Presenter view

    override fun showMap(map: BaseWiFiMap) {
        isEditableMap = map.type == WiFiMapType.EDITABLE
        title = map.title
        showMode()
        if (!isEditableMap) {
            binding.textCreatedDate.text =
                getString(R.string.wifi_sdk_map_measured_created_date, map.getFormattedCreatedDate())
        }
        invalidateOptionsMenu()
    }

    override fun showEditableMap(editableMap: EditableWiFiMap) {
        // "Measure again" opens the editable map, so it works once that map is known.
        binding.buttonMeasureAgain.isEnabled = true
    }

    override fun showSelectFloorDialog(map: BaseWiFiMap, floors: List<WiFiFloorMap>) {
        WiFiMapSelectFloorDialog.newInstance(map.id, map.type == WiFiMapType.EDITABLE)
            .also { it.selectFloorListener = this }
            .show(supportFragmentManager, DIALOG_TAG_SELECT_FLOOR)
    }

    override fun showFloor(floor: WiFiFloorMap) {
        binding.buttonSelectFloor.text = floor.title
        binding.wifiMapEditor.setFloorMapFromSpecs(floor.floorMapSpecs)
        updateEditorState()
    }

    override fun goBack() {
        finish()
    }

    override fun showError(error: String) {
        toast(error)
    }

    override fun showWifiMeasurementProgress(change: WiFiTestPointEditorChange, show: Boolean) {
        binding.cardWifiTestPointMeasureProgress.isVisible = show
        // No drawing while a point is measured, so the measured point stays where it was placed.
        binding.wifiMapEditor.isTouchable = !show
    }

    override fun setWifiMeasurementResult(change: WiFiTestPointEditorChange, measured: Double, target: Double?) {
        binding.wifiMapEditor.setWiFiMeasurementResult(change, measured, target)
    }

    override fun showWifiMeasurementError(change: WiFiTestPointEditorChange, noWifi: Boolean) {
        toast(getString(if (noWifi) R.string.wifi_sdk_map_measurement_error_no_wifi else R.string.wifi_sdk_map_measurement_error))
    }

    //endregion

    //region Editor

    override fun onFloorMapUpdated() {
        saveFloor()
        updateEditorState()
    }

    override fun onWiFiTestPointAdded(change: WiFiTestPointEditorChange, newPoint: Boolean) {
        presenter.runWifiMeasurement(change)
    }

    override fun onWiFiTestPointClick(change: WiFiTestPointEditorChange) {
        // A test point that is still shown has no result yet, so a tap measures it again.
        presenter.runWifiMeasurement(change)
    }

    override fun onWiFiMeasurementPointClick(change: WiFiMeasurementPointEditorChange) {
        WiFiMapPerformanceDialog.newInstance(change.measuredSpeed, change.targetSpeed)
            .also { it.listener = this }
            .show(supportFragmentManager, DIALOG_TAG_WIFI_PERFORMANCE)
    }

    override fun onToolSelected(tool: Tool) {
        when (tool) {
            Tool.GRAB -> binding.wifiMapEditor.currentDrawingTool = DrawingTool.MOVE
            Tool.ERASE -> binding.wifiMapEditor.currentDrawingTool = DrawingTool.ERASE
            Tool.TEXT -> binding.wifiMapEditor.currentDrawingTool = DrawingTool.TEXT
            // The shapes and test tools pick their drawing tool through their subtools.
            Tool.SHAPES, Tool.TEST -> Unit
            Tool.IMAGE -> UploadPhotoDialog()
                .also { it.uploadPhotoListener = this }
                .show(supportFragmentManager, DIALOG_TAG_UPLOAD_PHOTO)
        }
    }

    override fun onShapesSubtoolSelected(shapesSubtool: ShapesSubtool) {
        binding.wifiMapEditor.currentDrawingTool = when (shapesSubtool) {
            ShapesSubtool.LINE -> DrawingTool.LINE
            ShapesSubtool.RECT -> DrawingTool.RECT
            ShapesSubtool.OVAL -> DrawingTool.OVAL
        }
    }

    override fun onTestSubtoolSelected(testSubtool: TestSubtool) {
        binding.wifiMapEditor.currentDrawingTool = when (testSubtool) {
            TestSubtool.WIFI_TEST_POINT -> DrawingTool.WIFI_TEST
            TestSubtool.WIFI_ROUTER_POINT -> DrawingTool.WIFI_ROUTER
        }
        updateEditorState()
    }

    //endregion

    //region Dialogs

    override fun onTakePhoto() {
        dismissUploadPhotoDialog()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            imageFileUri = ImagesHelper.captureImageWithCamera(this, REQUEST_CAMERA)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onChooseFromGallery() {
        dismissUploadPhotoDialog()
        ImagesHelper.pickImageFile(this, REQUEST_GALLERY)
    }

    override fun onGetMeshNetworkButtonClick() {
        presenter.openGetMeshNetworkLink()
    }

    override fun onHelpButtonClick() {
        presenter.openWiFiEducation()
    }

    override fun onFloorSelected(wiFiFloorMap: WiFiFloorMap) {
        presenter.selectFloor(wiFiFloorMap)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            imageFileUri = ImagesHelper.captureImageWithCamera(this, REQUEST_CAMERA)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val uri = when (requestCode) {
            REQUEST_CAMERA -> imageFileUri
            REQUEST_GALLERY -> ImagesHelper.getPickedImageFileUri(data)
            else -> return
        } ?: return
        binding.wifiMapEditor.setImage(copyToFloorBackground(uri))
    }

    //endregion

    private fun dismissUploadPhotoDialog() {
        (supportFragmentManager.findFragmentByTag(DIALOG_TAG_UPLOAD_PHOTO) as? UploadPhotoDialog)?.dismiss()
    }

    /**
     * Copies the picked photo to the floor's background image file, so the floor keeps it after the
     * picker's grant is gone. Falls back to the original Uri when the copy fails.
     */
    private fun copyToFloorBackground(uri: Uri): Uri {
        val file = presenter.getWiFiFloorMapBackgroundImageFile() ?: return uri
        return try {
            file.parentFile?.mkdirs()
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return uri
            // A new Uri each time, so an image cache keyed by Uri does not show the old photo.
            Uri.fromFile(file).buildUpon().appendQueryParameter("t", System.currentTimeMillis().toString()).build()
        } catch (t: Throwable) {
            t.printStackTrace()
            uri
        }
    }

    /** Shows the editing controls for an editable map, the measured info for a measured map. */
    private fun showMode() {
        binding.wifiMapEditor.isEditable = isEditableMap
        binding.wifiMapEditorTools.isVisible = isEditableMap
        binding.wifiMapEditorTips.isVisible = isEditableMap
        binding.groupMeasuredInfo.isVisible = !isEditableMap
        if (!isEditableMap) {
            binding.wifiMapEditorDoneLayout.isVisible = false
        }
    }

    private fun updateEditorState() {
        val editor = binding.wifiMapEditor
        if (isEditableMap) {
            binding.wifiMapEditorTools.setCanDoMeasurements(editor.canDoMeasurements)
            binding.wifiMapEditorDoneLayout.isVisible = editor.hasMeasurements
            binding.wifiMapEditorDone.isEnabled = editor.canFinishMeasurements

            val hasRouter = editor.wiFiFloorMapSpecs.components.any { it is FloorMapComponent.WiFiRouterPoint }
            binding.wifiMapEditorTips.currentTip = when {
                !editor.canDoMeasurements -> Tip.TOOLS
                !hasRouter -> Tip.WIFI_ROUTER
                !editor.canFinishMeasurements -> Tip.WIFI_TEST
                else -> Tip.WIFI_PERFORMANCE
            }
        }
        invalidateOptionsMenu()
    }

    /** Saves the shown floor with its thumbnails; a measured map is never changed. */
    private fun saveFloor(clearMeasurements: Boolean = false): Boolean {
        val editor = binding.wifiMapEditor
        // The thumbnails exist only once the editor has its size.
        if (!isEditableMap || editor.width == 0 || editor.height == 0) {
            return false
        }
        // Drawn now, as the change that calls for the save reaches them only on the next frame.
        // Copies, because the editor redraws its bitmaps on every frame while the save compresses
        // them in the background.
        editor.drawThumbnails()
        presenter.saveSelectedWiFiFloorMap(
            editor.wiFiFloorMapSpecs,
            editor.wiFiFloorMapThumbnailImageBitmap.copy(Bitmap.Config.ARGB_8888, false),
            editor.measuredWiFiFloorMapThumbnailImageBitmap.copy(Bitmap.Config.ARGB_8888, false),
            clearMeasurements
        )
        return true
    }

    private fun finishMeasurements() {
        if (saveFloor(clearMeasurements = true)) {
            presenter.openSummary()
        }
    }
}
