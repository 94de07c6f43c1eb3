/*
 * A screen that lists WiFi education topics as expandable rows. onCreate inflates the view binding
 * and builds the toolbar and the RecyclerView with its adapter. Only then does it obtain the
 * presenter through applyPresenter. Topics reach the screen only through showTopicItems, which
 * hands them to the adapter, so the lateinit adapter must already exist before any such call.
 */
package com.renteto.wifisdk.ui.education

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.Topic
import com.renteto.wifisdk.databinding.WifiEducationActivityBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ui.base.BaseWiFiActivity

/**
 * Activity that shows educational information about different concepts around WiFi.
 * The topics are read from the string resource [R.string.wifi_sdk_wifi_education_topics].
 *
 * Launch the activity with the intent factory [newWiFiEducationIntent].
 */
class WiFiEducationActivity : BaseWiFiActivity(), WiFiEducationPresenter.View {

    private lateinit var presenter: WiFiEducationPresenter

    private lateinit var binding: WifiEducationActivityBinding
    private lateinit var adapter: WiFiEducationTopicsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiEducationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        presenter = applyPresenter(this, Presenters.wiFiEducation())
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbarBinding.toolbar)
        setTitle(R.string.wifi_sdk_wifi_education_screen_header_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarBinding.toolbar.setupElevationFrom(binding.recyclerTopics)

        adapter = WiFiEducationTopicsListAdapter()
        // Change animations are turned off, so a row that is rebound after an expand or collapse
        // toggle is redrawn in place rather than cross-faded.
        binding.recyclerTopics.run {
            layoutManager = LinearLayoutManager(this@WiFiEducationActivity)
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // qualified reference is needed to assign the activity's adapter.
            adapter = this@WiFiEducationActivity.adapter
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Each call replaces the whole list, but the adapter keeps rows expanded when their title
     * matches a row from the previous list.
     */
    override fun showTopicItems(topics: List<Topic>) = adapter.setItems(topics)
}

/**
 * The intent carries no extras, because the screen loads all its content from resources.
 */
fun newWiFiEducationIntent(context: Context): Intent =
    Intent(context, WiFiEducationActivity::class.java)
