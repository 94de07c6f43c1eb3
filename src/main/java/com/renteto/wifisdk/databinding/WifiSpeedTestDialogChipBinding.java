/*
 * Binds a layout that consists of a single Chip and has no child views to look up, so bind only
 * checks for null and casts the given view to Chip.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.wifisdk.R;
import com.google.android.material.chip.Chip;

import java.util.Objects;

/**
 * The [WifiSpeedTestDialogChipBinding] class represents a view binding for the [wifi_speed_test_dialog_chip.xml] layout file.
 * It provides a reference to the layout's root view.
 */
public final class WifiSpeedTestDialogChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private WifiSpeedTestDialogChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSpeedTestDialogChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the view to parent when asked. A true attachToParent therefore
   * needs a non-null parent.
   */
  @NonNull
  public static WifiSpeedTestDialogChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_speed_test_dialog_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSpeedTestDialogChipBinding bind(@NonNull View rootView) {
    // The only validation performed. A non-Chip view passes this check and fails at the cast below
    // with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new WifiSpeedTestDialogChipBinding((Chip) rootView);
  }
}
