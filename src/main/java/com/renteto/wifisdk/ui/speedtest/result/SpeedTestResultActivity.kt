/*
 * Shows one saved speed test result. A caller builds the launch intent with
 * newSpeedTestResultIntent, which stores the result as a parcelable extra. onCreate reads the
 * result back, sets up the toolbar and hands the result to a presenter, which calls
 * showSpeedTestResult to fill in the views.
 */
package com.renteto.wifisdk.ui.speedtest.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.databinding.WifiSpeedTestResultActivityBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ui.base.BaseWiFiActivity

/**
 * Intent extra key shared by the builder and the reader below.
 */
private const val EXTRA_SPEED_TEST_RESULT = "speed_test_result"

fun newSpeedTestResultIntent(context: Context, speedTestResult: SpeedTestResult): Intent {
    return Intent(context, SpeedTestResultActivity::class.java)
            .putExtra(EXTRA_SPEED_TEST_RESULT, speedTestResult)
}

/**
 * Returns null when the intent carries no such extra.
 */
internal fun Intent.getSpeedTestResult(): SpeedTestResult? {
    return this.getParcelableExtra(EXTRA_SPEED_TEST_RESULT)
}

class SpeedTestResultActivity : BaseWiFiActivity(), SpeedTestResultPresenter.View {
    private lateinit var presenter: SpeedTestResultPresenter
    private lateinit var binding: WifiSpeedTestResultActivityBinding
    private var speedTestResult: SpeedTestResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when the launching intent has no result extra.
        speedTestResult = intent.getSpeedTestResult()
        binding = WifiSpeedTestResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        setTitle(R.string.wifi_sdk_speed_test_result_screen_header_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarBinding.toolbar.setupElevationFrom(binding.scrollView)

        // The presenter is created after the binding is inflated, because showSpeedTestResult
        // writes into that binding.
        presenter = applyPresenter(this, Presenters.speedTestResult(speedTestResult))
    }

    override fun showSpeedTestResult(result: SpeedTestResult) {
        // A missing or blank location hides the label instead of leaving an empty line.
        binding.textLocation.visibility = if (result.location.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.textLocation.text = result.location
        binding.viewSpeedTest.setSpeedTestResult(result)
        binding.viewSpeedExperience.setSpeedResults(result.downloadSpeedMbps,
                result.targetSpeedMbps ?: 0.0)
    }
}
