/*
 * Wraps the speed result views: the speed arc, the current value and the download and upload
 * texts. inflate adds the layout's views straight into the given parent and binds against that
 * parent. The binding's root is therefore the parent itself, which may hold other children too.
 * bind can also be given any view that already contains these ids. Lookups run in a fixed order,
 * and the first missing id ends in a NullPointerException naming it.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.renteto.wifisdk.ui.base.InternetSpeedArcView;

/**
 * Binds the wifi_speed_test_result_view layout, which is inflated directly into its parent (a merge
 * root), so the root of this binding is that parent.
 */
public final class WifiSpeedTestResultViewBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, because it is whatever container the views were merged
   * into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final InternetSpeedArcView internetSpeedArc;

  @NonNull
  public final TextView textDownloadSpeed;

  @NonNull
  public final TextView textSpeedMbpsValue;

  @NonNull
  public final TextView textUploadSpeed;

  private WifiSpeedTestResultViewBinding(@NonNull View rootView, @NonNull InternetSpeedArcView internetSpeedArc, @NonNull TextView textDownloadSpeed, @NonNull TextView textSpeedMbpsValue, @NonNull TextView textUploadSpeed) {
    this.rootView = rootView;
    this.internetSpeedArc = internetSpeedArc;
    this.textDownloadSpeed = textDownloadSpeed;
    this.textSpeedMbpsValue = textSpeedMbpsValue;
    this.textUploadSpeed = textUploadSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, unlike the other bindings' inflate, because merged views need a
   * container to land in.
   */
  @NonNull
  public static WifiSpeedTestResultViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Stops a null passed from Java, which ignores the annotation, before inflate is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag, so its views are added straight into parent.
    inflater.inflate(R.layout.wifi_speed_test_result_view, parent);
    // With a parent given and attach left on, inflate returns that parent; the views just added
    // are its descendants, so the parent is what gets bound.
    return bind(parent);
  }

  @NonNull
  public static WifiSpeedTestResultViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.internet_speed_arc;
      InternetSpeedArcView internetSpeedArc = ViewBindings.findChildViewById(rootView, id);
      if (internetSpeedArc == null) {
        break missingId;
      }

      id = R.id.text_download_speed;
      TextView textDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.text_speed_mbps_value;
      TextView textSpeedMbpsValue = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedMbpsValue == null) {
        break missingId;
      }

      id = R.id.text_upload_speed;
      TextView textUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textUploadSpeed == null) {
        break missingId;
      }

      // No cast: the root is kept as the View it was given, whatever its type.
      return new WifiSpeedTestResultViewBinding(rootView, internetSpeedArc, textDownloadSpeed, textSpeedMbpsValue, textUploadSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
