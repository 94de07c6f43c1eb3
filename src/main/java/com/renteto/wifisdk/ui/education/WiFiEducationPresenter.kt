/*
 * When a view attaches, the presenter parses topics from one string resource held in the
 * application context and pushes them to the view in a single showTopicItems call.
 */
package com.renteto.wifisdk.ui.education

import android.content.Context
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.Topic
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter

class WiFiEducationPresenter(private val appContext: Context) :
    BaseWiFiPresenter<WiFiEducationPresenter.View>() {

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        view.showTopicItems(parseTopicsFromResources())
    }

    /**
     * For example, "<h1>A</h1>x<h1>B</h1>y" splits into "", "A</h1>x" and "B</h1>y", and drop(1)
     * discards the text before the first header. Splitting the rest on "</h1>" gives the titles A
     * and B with the descriptions x and y.
     */
    private fun parseTopicsFromResources(): List<Topic> {
        return appContext
            .getString(R.string.wifi_sdk_wifi_education_topics)
            .trim()
            .split("<h1>")
            .drop(1)
            .map {
                val separated = it.split("</h1>")
                // A part with no closing tag, or with several, becomes a title with an empty
                // description.
                if (separated.size == 2) {
                    Topic(title = separated[0].trim(), description = separated[1].trim())
                } else {
                    Topic(title = separated[0].trim(), description = "")
                }
            }
    }

    interface View {
        fun showTopicItems(topics: List<Topic>)
    }

}
