/*
 * Shows the WiFi maps of one type, passed in the launching intent, as a two-column grid and sends
 * user actions to a presenter, which pushes list, edit-mode and result updates back through the
 * View callbacks. onCreate reads the type first, then builds the views, then attaches the
 * presenter. Only the EDITABLE type shows the create button and its prompt. The edit-mode menu
 * item takes its visibility and icon from presenter state and is rebuilt after every list or mode
 * update. The create and rename dialog handles are kept so the matching success callbacks can
 * dismiss them.
 */
package com.renteto.wifisdk.ui.maps.grid

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.databinding.WifiMapsGridActivityBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.ui.base.BaseWiFiActivity
import com.renteto.wifisdk.ui.base.views.ConfirmationDialog
import com.renteto.wifisdk.ui.base.views.EditTitleDialog
import com.renteto.wifisdk.ui.maps.WiFiMapsAdapter

class WiFiMapsGridActivity : BaseWiFiActivity(), WiFiMapsGridPresenter.View {
    private lateinit var binding: WifiMapsGridActivityBinding
    private lateinit var presenter: WiFiMapsGridPresenter
    private lateinit var adapter: WiFiMapsAdapter
    private lateinit var wiFiMapType: WiFiMapType
    private var createWiFiMapDialog: EditTitleDialog.Callback? = null
    private var renameWiFiMapDialog: EditTitleDialog.Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type must be set before initViews, which reads it for the title and the create
        // button; a missing or wrongly typed extra stops the activity from starting.
        wiFiMapType = getWiFiMapType() ?: throw IllegalArgumentException("No map type provided")

        binding = WifiMapsGridActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        // The adapter click lambdas refer to presenter but read it only when tapped, so assigning
        // it after initViews is enough for them.
        presenter = applyPresenter(this, Presenters.wiFiMapsGrid(wiFiMapType))
    }

    private fun getWiFiMapType(): WiFiMapType? {
        // The safe cast gives null both when the extra is absent and when it is not a WiFiMapType.
        return intent.getSerializableExtra("wifi_map_type") as? WiFiMapType
    }

    private fun initViews() {
        // Header
        setSupportActionBar(binding.toolbarBinding.toolbar)
        // MEASURED gets the history title, and every other type gets the management header.
        setTitle(
            if (wiFiMapType == WiFiMapType.MEASURED) {
                R.string.wifi_sdk_text_heat_map_history
            } else {
                R.string.wifi_sdk_map_mgnt_screen_header_text
            }
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Elevation
        binding.toolbarBinding.toolbar.setupElevationFrom(binding.recyclerWifiMaps)

        // RecyclerView
        adapter = WiFiMapsAdapter()
        // In edit mode a tap opens the rename dialog; otherwise the presenter opens the map.
        adapter.onWiFiMapClick { wiFiMap ->
            if (presenter.isInEditMode) {
                showRenameWiFiMapDialog(wiFiMap)
            } else {
                presenter.openWiFiMap(wiFiMap)
            }
        }
        adapter.onRemoveButtonClick(this::showRemoveWiFiMapDialog)

        binding.recyclerWifiMaps.apply {
            layoutManager = GridLayoutManager(this@WiFiMapsGridActivity, 2)
            setHasFixedSize(true)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // activity's field is qualified explicitly.
            adapter = this@WiFiMapsGridActivity.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        if (wiFiMapType == WiFiMapType.EDITABLE) {
            // Floating action button
            binding.fabNewMap.visibility = View.VISIBLE
            binding.fabNewMap.setOnClickListener { showCreateWiFiMapDialog() }

            // The bottom padding is set to the button group's height so the last grid row can
            // scroll clear of it. The listener waits until the group has a nonzero measured size,
            // then removes itself, so the padding is set only once.
            binding.groupFab.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.groupFab.measuredWidth > 0 && binding.groupFab.measuredHeight > 0) {
                            binding.groupFab.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            binding.recyclerWifiMaps.setPadding(
                                binding.recyclerWifiMaps.paddingLeft,
                                binding.recyclerWifiMaps.paddingTop,
                                binding.recyclerWifiMaps.paddingRight,
                                binding.groupFab.height,
                            )
                        }
                    }
                }
            )
        } else {
            // Non-editable types offer no way to create maps.
            binding.fabNewMap.visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Closing this activity whenever it comes into view again.
        onBackPressed()
    }

    override fun showWiFiMaps(list: List<BaseWiFiMap>) {
        adapter.setItems(list)

        // The empty-state text follows the incoming list, whatever the mode.
        binding.textNoResults.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (wiFiMapType == WiFiMapType.EDITABLE) {
            // The prompt appears only when there are no items and edit mode is off. INVISIBLE
            // keeps its layout space, unlike GONE.
            binding.textFabNewMapPrompt.visibility = if (adapter.itemCount > 0 || adapter.isInEditMode) View.INVISIBLE else View.VISIBLE
        }

        // This forces onPrepareOptionsMenu to run again so the edit item matches presenter state.
        invalidateOptionsMenu()
    }

    override fun showEditMode(isInEditMode: Boolean) {
        adapter.isInEditMode = isInEditMode

        if (wiFiMapType == WiFiMapType.EDITABLE) {
            // The create button is hidden while editing, and the prompt uses the same rule as in
            // showWiFiMaps.
            binding.fabNewMap.visibility = if (isInEditMode) View.GONE else View.VISIBLE
            binding.textFabNewMapPrompt.visibility = if (adapter.itemCount <= 0 && !isInEditMode) View.VISIBLE else View.INVISIBLE
        }

        invalidateOptionsMenu()
    }

    override fun showCreatedWiFiMap(map: BaseWiFiMap) {
        createWiFiMapDialog?.dismiss()

        binding.recyclerWifiMaps.apply {
            // The grid scrolls to the top only when its content is taller than the view, that is,
            // when it can scroll at all.
            if (computeVerticalScrollRange() > height) {
                smoothScrollToPosition(0)
            }
        }
    }

    override fun showRenamedWiFiMap(map: BaseWiFiMap) {
        // The rename dialog closes only here; showError just toasts, so a failed rename leaves the
        // dialog open.
        renameWiFiMapDialog?.dismiss()
    }

    override fun showError(error: String) {
        toast(error)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.wifi_maps_grid, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false when the item is missing means the menu is not shown.
        val item = menu.findItem(R.id.action_edit_mode) ?: return false
        item.isVisible = presenter.canToggleEditMode
        item.setIcon(
            if (presenter.isInEditMode) {
                R.drawable.wifi_sdk_ic_done
            } else {
                R.drawable.wifi_sdk_ic_edit
            }
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit_mode -> {
                presenter.toggleEditMode()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    private fun showCreateWiFiMapDialog() {
        // The returned callback is stored so showCreatedWiFiMap can close this dialog once
        // creation succeeds.
        createWiFiMapDialog = EditTitleDialog.show(
            this,
            R.string.wifi_sdk_map_mgnt_create_new_map_header,
            R.string.wifi_sdk_map_mgnt_create_new_map_input_placeholder,
            R.string.wifi_sdk_create,
            onEdit = presenter::createNewEditableWiFiMap
        )
    }

    private fun showRenameWiFiMapDialog(wiFiMap: BaseWiFiMap) {
        // The field is prefilled with the current title, and the map captured here is passed along
        // with the new title.
        renameWiFiMapDialog = EditTitleDialog.show(
            this,
            R.string.wifi_sdk_map_mgnt_rename_map_header,
            R.string.wifi_sdk_map_mgnt_create_new_map_input_placeholder,
            R.string.wifi_sdk_rename,
            initialValue = wiFiMap.title,
            onEdit = { presenter.renameWiFiMap(wiFiMap, it) }
        )
    }

    private fun showRemoveWiFiMapDialog(wiFiMap: BaseWiFiMap) {
        // The map's title is formatted into the confirmation text.
        val descriptionString = getString(R.string.wifi_sdk_map_mgnt_confirm_delete_map_description, wiFiMap.title)
        // The map is removed only when the user confirms, and no dialog handle is kept.
        ConfirmationDialog.show(
            this,
            R.string.wifi_sdk_map_mgnt_confirm_delete_map_header,
            descriptionString,
            R.string.wifi_sdk_delete,
            onConfirm = { presenter.removeWiFiMap(wiFiMap) }
        )
    }
}
