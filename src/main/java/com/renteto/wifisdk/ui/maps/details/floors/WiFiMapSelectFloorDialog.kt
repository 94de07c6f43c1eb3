/*
 * Shows a map's floors as a two-column grid in a bottom sheet and lets the user pick one or, when
 * opened as editable, create, rename and delete floors. The map id and editable flag travel as
 * fragment arguments set by newInstance and read in onCreate. onCreateView builds the views and
 * then obtains the presenter, which reports back through the View callbacks; these refresh the
 * adapter and the edit button. A floor tap renames it while the presenter is in edit mode;
 * otherwise it reports the floor to selectFloorListener and closes the sheet.
 */
package com.renteto.wifisdk.ui.maps.details.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.databinding.WifiMapSelectFloorDialogBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.ui.base.BaseWiFiBottomSheetDialogFragment
import com.renteto.wifisdk.ui.base.views.ConfirmationDialog
import com.renteto.wifisdk.ui.base.views.EditTitleDialog

private const val EXTRA_WIFI_MAP_ID = "wifi_map_id"
private const val EXTRA_IS_EDITABLE = "is_editable"

class WiFiMapSelectFloorDialog : BaseWiFiBottomSheetDialogFragment(), WiFiFloorMapsGridPresenter.View {

    private lateinit var presenter: WiFiFloorMapsGridPresenter

    private lateinit var binding: WifiMapSelectFloorDialogBinding

    var selectFloorListener: SelectFloorListener? = null
    private lateinit var adapter: WiFiFloorMapsGridAdapter

    private lateinit var mapId: String

    private var isEditable: Boolean = false

    // Reference the dialogs so we can dismiss them once an event updates the data, e.g. Rename
    private var renameWiFiFloorMapDialog: EditTitleDialog.Callback? = null
    private var createWiFiFloorMapDialog: EditTitleDialog.Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WiFiSdkTheme_BottomSheetDialog)

        // A missing id fails fast, so the dialog has to be built through newInstance rather than
        // the bare constructor.
        mapId = arguments?.getString(EXTRA_WIFI_MAP_ID)
            ?: throw IllegalArgumentException("No map id provided")
        isEditable = arguments?.getBoolean(EXTRA_IS_EDITABLE) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiMapSelectFloorDialogBinding.inflate(inflater)
        initViews()
        // initViews runs before this assignment, so its click lambdas may read presenter only when
        // they fire, never while being set up.
        presenter = applyPresenter(this, Presenters.wiFiFloorMapsGrid(mapId))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateEditButton reads presenter, so it depends on onCreateView having assigned it
        // first.
        updateEditButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener means no selection can reach the host after the view is torn down.
        selectFloorListener = null
    }

    private fun initViews() {
        binding.groupToolbar.setupElevationFrom(binding.recyclerWifiFloorMaps)
        if (isEditable) {
            binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonEdit.setOnClickListener { presenter.toggleEditMode() }
        } else {
            binding.buttonEdit.visibility = View.GONE
        }
        // The adapter gets the same editable flag so it can decide whether to show the create and
        // remove controls.
        adapter = WiFiFloorMapsGridAdapter(isEditable)
        adapter.onCreateNewFloorMapClick { showCreateWiFiFloorMapDialog() }
        adapter.onFloorMapClick { floorMap ->
            if (presenter.isInEditMode) {
                showRenameWiFiFloorMapDialog(floorMap)
            } else {
                selectFloorListener?.onFloorSelected(floorMap)
                dismiss()
            }
        }
        adapter.onRemoveButtonClick { floorMap -> showRemoveWiFiFloorMapDialog(floorMap) }

        binding.recyclerWifiFloorMaps.run {
            // Two columns: for example, five floors plus any create cell fill three rows.
            layoutManager = GridLayoutManager(requireActivity(), 2)
            setHasFixedSize(true)
            adapter = this@WiFiMapSelectFloorDialog.adapter
            // With change animations off, in-place item updates such as edit-mode toggles redraw
            // without a cross-fade.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }
    }

    private fun updateEditButton() {
        with(binding.buttonEdit) {
            // This recomputes the visibility set in initViews, so the button can hide even for
            // editable maps when the presenter disallows toggling.
            isVisible = isEditable && presenter.canToggleEditMode
            // The icon reflects the current mode, showing done while editing and edit otherwise.
            setImageResource(if (presenter.isInEditMode) R.drawable.wifi_sdk_ic_done else R.drawable.wifi_sdk_ic_edit)
        }
    }

    /**
     * Pushes the mode to the adapter, then refreshes the button because its icon depends on the
     * same mode.
     */
    override fun showEditMode(isInEditMode: Boolean) {
        adapter.isInEditMode = isInEditMode
        updateEditButton()
    }

    override fun showWiFiFloorMaps(list: List<WiFiFloorMap>) {
        adapter.setItems(list)
        updateEditButton()

        // Auto-dismiss if we end up with no floors
        if (list.isEmpty()) {
            dismiss()
        }
    }

    override fun showCreatedWiFiFloorMap(wiFiFloorMap: WiFiFloorMap) {
        // A new floor is treated as chosen: its name prompt closes, the listener receives it and
        // the sheet closes too.
        createWiFiFloorMapDialog?.dismiss()
        selectFloorListener?.onFloorSelected(wiFiFloorMap)
        dismiss()
    }

    override fun showRenamedWiFiFloorMap(wiFiFloorMap: WiFiFloorMap) {
        // Only the rename prompt closes; the sheet stays open in edit mode.
        renameWiFiFloorMapDialog?.dismiss()
    }

    override fun showError(error: String) {
        requireActivity().toast(error)
    }

    private fun showCreateWiFiFloorMapDialog() {
        // The returned callback is kept so showCreatedWiFiFloorMap can close this prompt once
        // creation succeeds.
        createWiFiFloorMapDialog = EditTitleDialog.show(
            context = requireContext(),
            titleTextId = R.string.wifi_sdk_map_floor_create_new_header,
            hintTextId = R.string.wifi_sdk_map_floor_create_name_placeholder,
            buttonTextId = R.string.wifi_sdk_create,
            onEdit = presenter::createNewWiFiFloorMap
        )
    }

    private fun showRenameWiFiFloorMapDialog(wiFiFloorMap: WiFiFloorMap) {
        // The prompt starts with the current title, and the new text goes to the presenter
        // together with the original floor.
        renameWiFiFloorMapDialog = EditTitleDialog.show(
            context = requireContext(),
            titleTextId = R.string.wifi_sdk_map_floor_rename_floor_header,
            hintTextId = R.string.wifi_sdk_map_floor_create_name_placeholder,
            buttonTextId = R.string.wifi_sdk_rename,
            initialValue = wiFiFloorMap.title
        ) { presenter.renameWiFiFloorMap(wiFiFloorMap, it) }
    }

    private fun showRemoveWiFiFloorMapDialog(wiFiFloorMap: WiFiFloorMap) {
        // Removal runs only after confirmation; no handle is kept because nothing needs to close
        // this dialog later.
        ConfirmationDialog.show(
            context = requireContext(),
            titleTextId = R.string.wifi_sdk_map_floor_confirm_delete_floor_header,
            message = getString(R.string.wifi_sdk_map_floor_confirm_delete_floor_description, wiFiFloorMap.title),
            buttonTextId = R.string.wifi_sdk_delete
        ) { presenter.removeWiFiFloorMap(wiFiFloorMap) }
    }

    /**
     * As a fun interface, a caller can set the listener as a lambda.
     */
    fun interface SelectFloorListener {
        fun onFloorSelected(wiFiFloorMap: WiFiFloorMap)
    }

    companion object {
        /**
         * Puts both values into arguments so they are read back in onCreate, including after the
         * fragment is recreated.
         */
        fun newInstance(
            wiFiMapId: String,
            isEditable: Boolean
        ) = WiFiMapSelectFloorDialog().apply {
            arguments = Bundle().apply {
                putString(EXTRA_WIFI_MAP_ID, wiFiMapId)
                putBoolean(EXTRA_IS_EDITABLE, isEditable)
            }
        }
    }
}
