/*
 * Holds typed references to the views of the wifi_map_activity layout, whose root is a
 * LinearLayout, so callers reach its buttons, progress card, editor views and nested toolbar
 * without repeated lookups. The inflate overloads build the layout from R.layout.wifi_map_activity
 * and hand its root to bind. bind looks up each required child by id, stops at the first one not
 * found and throws an exception naming it. When every lookup succeeds, bind passes the root and
 * the fifteen results to the private constructor, and those final fields never change afterwards.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.renteto.wifisdk.ui.maps.details.WiFiMapEditorTipsView;
import com.renteto.wifisdk.ui.maps.details.WiFiMapEditorToolsView;
import com.renteto.wifisdk.ui.maps.details.editor.WiFiMapEditorView;
import com.google.android.material.card.MaterialCardView;

public final class WifiMapActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class, so getRoot can return
   * it without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMeasureAgain;

  @NonNull
  public final TextView buttonSelectFloor;

  @NonNull
  public final MaterialCardView cardWifiTestPointMeasureProgress;

  @NonNull
  public final LinearLayout groupMeasuredInfo;

  @NonNull
  public final FrameLayout groupWifiMapEditorRoot;

  @NonNull
  public final ImageView imagePinWifiTest;

  @NonNull
  public final ProgressBar progressIndicatorWifiMeasure;

  @NonNull
  public final TextView textCreatedDate;

  /**
   * Not a view but the binding of the toolbar subtree, built in bind from the view found under
   * R.id.toolbar_binding, so toolbar children are reached through this object's own fields.
   */
  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout viewGroupWifiMeasureProgressContent;

  @NonNull
  public final WiFiMapEditorView wifiMapEditor;

  @NonNull
  public final Button wifiMapEditorDone;

  @NonNull
  public final FrameLayout wifiMapEditorDoneLayout;

  @NonNull
  public final WiFiMapEditorTipsView wifiMapEditorTips;

  @NonNull
  public final WiFiMapEditorToolsView wifiMapEditorTools;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private WifiMapActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMeasureAgain, @NonNull TextView buttonSelectFloor,
      @NonNull MaterialCardView cardWifiTestPointMeasureProgress,
      @NonNull LinearLayout groupMeasuredInfo, @NonNull FrameLayout groupWifiMapEditorRoot,
      @NonNull ImageView imagePinWifiTest, @NonNull ProgressBar progressIndicatorWifiMeasure,
      @NonNull TextView textCreatedDate, @NonNull WifiToolbarBinding toolbarBinding,
      @NonNull LinearLayout viewGroupWifiMeasureProgressContent,
      @NonNull WiFiMapEditorView wifiMapEditor, @NonNull Button wifiMapEditorDone,
      @NonNull FrameLayout wifiMapEditorDoneLayout,
      @NonNull WiFiMapEditorTipsView wifiMapEditorTips,
      @NonNull WiFiMapEditorToolsView wifiMapEditorTools) {
    this.rootView = rootView;
    this.buttonMeasureAgain = buttonMeasureAgain;
    this.buttonSelectFloor = buttonSelectFloor;
    this.cardWifiTestPointMeasureProgress = cardWifiTestPointMeasureProgress;
    this.groupMeasuredInfo = groupMeasuredInfo;
    this.groupWifiMapEditorRoot = groupWifiMapEditorRoot;
    this.imagePinWifiTest = imagePinWifiTest;
    this.progressIndicatorWifiMeasure = progressIndicatorWifiMeasure;
    this.textCreatedDate = textCreatedDate;
    this.toolbarBinding = toolbarBinding;
    this.viewGroupWifiMeasureProgressContent = viewGroupWifiMeasureProgressContent;
    this.wifiMapEditor = wifiMapEditor;
    this.wifiMapEditorDone = wifiMapEditorDone;
    this.wifiMapEditorDoneLayout = wifiMapEditorDoneLayout;
    this.wifiMapEditorTips = wifiMapEditorTips;
    this.wifiMapEditorTools = wifiMapEditorTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root are not applied and
   * the view is attached nowhere; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static WifiMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // while parent still supplies that root's layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wifi_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first id not found breaks out of the labeled block, so if
   * both button_measure_again and text_created_date were absent, only button_measure_again would
   * be reported.
   */
  @NonNull
  public static WifiMapActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_measure_again;
      Button buttonMeasureAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMeasureAgain == null) {
        break missingId;
      }

      id = R.id.button_select_floor;
      TextView buttonSelectFloor = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFloor == null) {
        break missingId;
      }

      id = R.id.card_wifi_test_point_measure_progress;
      MaterialCardView cardWifiTestPointMeasureProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiTestPointMeasureProgress == null) {
        break missingId;
      }

      id = R.id.group_measured_info;
      LinearLayout groupMeasuredInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupMeasuredInfo == null) {
        break missingId;
      }

      id = R.id.group_wifi_map_editor_root;
      FrameLayout groupWifiMapEditorRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupWifiMapEditorRoot == null) {
        break missingId;
      }

      id = R.id.image_pin_wifi_test;
      ImageView imagePinWifiTest = ViewBindings.findChildViewById(rootView, id);
      if (imagePinWifiTest == null) {
        break missingId;
      }

      id = R.id.progress_indicator_wifi_measure;
      ProgressBar progressIndicatorWifiMeasure = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorWifiMeasure == null) {
        break missingId;
      }

      id = R.id.text_created_date;
      TextView textCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedDate == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Found as a plain View because only its presence is checked here; WifiToolbarBinding.bind
      // then resolves the toolbar's own children before the remaining lookups run.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      id = R.id.view_group_wifi_measure_progress_content;
      LinearLayout viewGroupWifiMeasureProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupWifiMeasureProgressContent == null) {
        break missingId;
      }

      id = R.id.wifi_map_editor;
      WiFiMapEditorView wifiMapEditor = ViewBindings.findChildViewById(rootView, id);
      if (wifiMapEditor == null) {
        break missingId;
      }

      id = R.id.wifi_map_editor_done;
      Button wifiMapEditorDone = ViewBindings.findChildViewById(rootView, id);
      if (wifiMapEditorDone == null) {
        break missingId;
      }

      id = R.id.wifi_map_editor_done_layout;
      FrameLayout wifiMapEditorDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiMapEditorDoneLayout == null) {
        break missingId;
      }

      id = R.id.wifi_map_editor_tips;
      WiFiMapEditorTipsView wifiMapEditorTips = ViewBindings.findChildViewById(rootView, id);
      if (wifiMapEditorTips == null) {
        break missingId;
      }

      id = R.id.wifi_map_editor_tools;
      WiFiMapEditorToolsView wifiMapEditorTools = ViewBindings.findChildViewById(rootView, id);
      if (wifiMapEditorTools == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout; any other root type throws ClassCastException here, after the lookups rather
      // than before them.
      return new WifiMapActivityBinding((LinearLayout) rootView, buttonMeasureAgain,
          buttonSelectFloor, cardWifiTestPointMeasureProgress, groupMeasuredInfo,
          groupWifiMapEditorRoot, imagePinWifiTest, progressIndicatorWifiMeasure, textCreatedDate,
          binding_toolbarBinding, viewGroupWifiMeasureProgressContent, wifiMapEditor,
          wifiMapEditorDone, wifiMapEditorDoneLayout, wifiMapEditorTips, wifiMapEditorTools);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the full package:type/entry name, for example one ending in id/wifi_map_editor_done, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
