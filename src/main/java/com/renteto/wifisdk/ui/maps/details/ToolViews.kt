package com.renteto.wifisdk.ui.maps.details

import android.widget.ImageView
import android.widget.TextView

/** The icon and the label of one tool in the editor's tools bar. */
internal class ToolViews(val image: ImageView, val text: TextView)
