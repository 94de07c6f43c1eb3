/*
 * Bottom-sheet dialog that offers two ways to supply a photo, taking one with the camera or
 * picking one from the gallery, and passes the choice to a host-supplied listener. The host sets
 * uploadPhotoListener, onCreateView inflates the layout and wires both buttons, and onDestroyView
 * drops the listener.
 */
package com.renteto.wifisdk.ui.maps.details.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renteto.wifisdk.R
import com.renteto.wifisdk.databinding.WifiMapUploadPhotoDialogBinding
import com.renteto.wifisdk.ui.base.BaseWiFiBottomSheetDialogFragment

/**
 * Shows the photo upload dialog
 */
internal class UploadPhotoDialog : BaseWiFiBottomSheetDialogFragment() {

    private lateinit var binding: WifiMapUploadPhotoDialogBinding
    var uploadPhotoListener: UploadPhotoListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the bottom-sheet theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.WiFiSdkTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiMapUploadPhotoDialogBinding.inflate(inflater)
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the listener is cleared here, a recreated view sends its clicks nowhere until
        // the host sets the listener again.
        uploadPhotoListener = null
    }

    private fun initViews() {
        binding.textButtonCamera.setOnClickListener {
            uploadPhotoListener?.onTakePhoto()
        }
        binding.textButtonGallery.setOnClickListener {
            uploadPhotoListener?.onChooseFromGallery()
        }
    }

    interface UploadPhotoListener {
        fun onTakePhoto()
        fun onChooseFromGallery()
    }
}
