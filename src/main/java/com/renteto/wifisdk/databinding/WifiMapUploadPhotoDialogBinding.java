/*
 * Gives typed access to the three text views, camera, gallery and title, of the
 * wifi_map_upload_photo_dialog layout, whose root is a LinearLayout. inflate builds the tree and
 * passes it to bind, which checks the IDs in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiMapUploadPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textButtonCamera;

  @NonNull
  public final TextView textButtonGallery;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only producer of instances, and all three fields are non-null after
   * construction.
   */
  private WifiMapUploadPhotoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textButtonCamera, @NonNull TextView textButtonGallery,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textButtonCamera = textButtonCamera;
    this.textButtonGallery = textButtonGallery;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapUploadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapUploadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching ensures the returned view is the dialog root and not the parent.
    View root = inflater.inflate(R.layout.wifi_map_upload_photo_dialog, parent, false);
    // A null parent combined with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapUploadPhotoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A miss at text_button_gallery, for example, breaks out with id still set to that ID and
    // skips text_title.
    missingId: {
      id = R.id.text_button_camera;
      TextView textButtonCamera = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCamera == null) {
        break missingId;
      }

      id = R.id.text_button_gallery;
      TextView textButtonGallery = ViewBindings.findChildViewById(rootView, id);
      if (textButtonGallery == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new WifiMapUploadPhotoDialogBinding((LinearLayout) rootView, textButtonCamera,
          textButtonGallery, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
