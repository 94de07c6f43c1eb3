/*
 * Shows the user's saved speed test results in a list and lets them open or remove entries.
 * onCreate builds the view binding, toolbar and RecyclerView adapter, then obtains the presenter,
 * which drives the screen through the View callbacks implemented here. Edit mode is toggled from a
 * toolbar menu item: the presenter's state is pushed into the adapter, and invalidateOptionsMenu
 * re-runs onPrepareOptionsMenu so the item's icon and visibility follow it. Removing an entry
 * always goes through a confirmation dialog before the presenter is asked to delete it.
 */
package com.renteto.wifisdk.ui.speedtest.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.databinding.WifiSpeedTestResultsListActivityBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.ui.base.BaseWiFiActivity
import com.renteto.wifisdk.ui.base.views.ConfirmationDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

internal class SpeedTestResultsListActivity : BaseWiFiActivity(), SpeedTestResultsListPresenter.View {

    private lateinit var binding: WifiSpeedTestResultsListActivityBinding

    private lateinit var adapter: SpeedTestResultsListAdapter

    private lateinit var presenter: SpeedTestResultsListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WifiSpeedTestResultsListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        // Obtained after initViews so the views exist first; the adapter's click lambdas read
        // presenter only when invoked, so assigning it afterwards is enough for them.
        presenter = applyPresenter(this, Presenters.speedTestResultsList())
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbarBinding.toolbar)
        setTitle(R.string.wifi_sdk_speed_test_result_screen_header_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding.toolbar.setupElevationFrom(binding.recyclerSpeedTestResults)

        adapter = SpeedTestResultsListAdapter()
        // Outside edit mode a tap opens the result; in edit mode row taps are ignored and only the
        // remove button acts.
        adapter.onSpeedTestResultClick { speedTestResult ->
            if (!presenter.isInEditMode) presenter.openSpeedTestResult(speedTestResult)
        }
        adapter.onRemoveButtonClick { speedTestResult -> showRemoveSpeedTestResultDialog(speedTestResult) }

        // Rows keep a fixed size, and change animations are turned off so rows rebound through
        // change notifications redraw in place without the default cross-fade.
        binding.recyclerSpeedTestResults.apply {
            layoutManager = LinearLayoutManager(this@SpeedTestResultsListActivity)
            setHasFixedSize(true)
            adapter = this@SpeedTestResultsListActivity.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.speed_test_results_list, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false when the edit item is missing leaves the menu unshown; otherwise the
        // item's visibility and its done or edit icon are re-read from the presenter each time the
        // menu is invalidated.
        val editItem = menu.findItem(R.id.action_edit_mode) ?: return false
        editItem.isVisible = presenter.canToggleEditMode
        editItem.setIcon(if (presenter.isInEditMode) R.drawable.wifi_sdk_ic_done else R.drawable.wifi_sdk_ic_edit)
        return true
    }

    /**
     * Only the edit-mode item is handled here; anything else, such as the home-as-up arrow, falls
     * through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.action_edit_mode) {
            presenter.toggleEditMode()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Setting the adapter flag rebinds every row to show or hide its remove button, and
     * invalidating the menu swaps the toolbar icon.
     */
    override fun showEditMode(isInEditMode: Boolean) {
        adapter.isInEditMode = isInEditMode
        invalidateOptionsMenu()
    }

    /**
     * The empty-state text is visible only for an empty list, and the menu is invalidated so
     * canToggleEditMode is re-read for the new list.
     */
    override fun showSpeedTestResults(list: List<SpeedTestResult>) {
        adapter.setItems(list)
        binding.textNoResults.isVisible = list.isEmpty()
        invalidateOptionsMenu()
    }

    override fun showError(error: String) {
        toast(error)
    }

    /**
     * The removal is requested from the lambda handed to the dialog, not directly from the row's
     * remove button.
     */
    private fun showRemoveSpeedTestResultDialog(speedTestResult: SpeedTestResult) {
        ConfirmationDialog.show(
            this,
            R.string.wifi_sdk_speed_test_results_confirm_delete_test_result_header,
            getString(R.string.wifi_sdk_speed_test_results_confirm_delete_test_result_description),
            R.string.wifi_sdk_delete,
        ) { presenter.removeSpeedTestResult(speedTestResult) }
    }
}
