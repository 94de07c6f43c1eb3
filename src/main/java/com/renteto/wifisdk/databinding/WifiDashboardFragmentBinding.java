/*
 * Binds the wifi_dashboard_fragment layout: a ScrollView root holding a speed-test button, six
 * material cards, a heat-map history group with its own recycler, a progress bar and a text
 * control for all measured maps. inflate creates the view tree and hands its root to bind. bind
 * resolves twelve child IDs one by one and either returns a binding holding every one of them or
 * throws, naming the first ID it could not find. The fields are public and final, so callers set
 * listeners and adapters on them directly after creation.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Its only constructor is private and is reached from bind alone, so every field was checked
 * non-null before the object exists.
 */
public final class WifiDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonRunSpeedTest;

  @NonNull
  public final MaterialCardView cardExternalLink;

  @NonNull
  public final MaterialCardView cardMapMyWifi;

  @NonNull
  public final MaterialCardView cardNetworkDevices;

  @NonNull
  public final MaterialCardView cardRunSpeedTest;

  @NonNull
  public final MaterialCardView cardSpeedTestResults;

  @NonNull
  public final MaterialCardView cardWifiOptimization;

  @NonNull
  public final LinearLayout groupHeatMapHistoryContent;

  @NonNull
  public final FrameLayout groupHeatMapHistoryRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerHeatMapHistory;

  @NonNull
  public final TextView textButtonAllMeasuredMaps;

  private WifiDashboardFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonRunSpeedTest, @NonNull MaterialCardView cardExternalLink,
      @NonNull MaterialCardView cardMapMyWifi, @NonNull MaterialCardView cardNetworkDevices,
      @NonNull MaterialCardView cardRunSpeedTest, @NonNull MaterialCardView cardSpeedTestResults,
      @NonNull MaterialCardView cardWifiOptimization,
      @NonNull LinearLayout groupHeatMapHistoryContent,
      @NonNull FrameLayout groupHeatMapHistoryRoot, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerHeatMapHistory, @NonNull TextView textButtonAllMeasuredMaps) {
    this.rootView = rootView;
    this.buttonRunSpeedTest = buttonRunSpeedTest;
    this.cardExternalLink = cardExternalLink;
    this.cardMapMyWifi = cardMapMyWifi;
    this.cardNetworkDevices = cardNetworkDevices;
    this.cardRunSpeedTest = cardRunSpeedTest;
    this.cardSpeedTestResults = cardSpeedTestResults;
    this.cardWifiOptimization = cardWifiOptimization;
    this.groupHeatMapHistoryContent = groupHeatMapHistoryContent;
    this.groupHeatMapHistoryRoot = groupHeatMapHistoryRoot;
    this.progressBar = progressBar;
    this.recyclerHeatMapHistory = recyclerHeatMapHistory;
    this.textButtonAllMeasuredMaps = textButtonAllMeasuredMaps;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static WifiDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the root's layout params here; attaching happens in the
    // addView step, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.wifi_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDashboardFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.button_run_speed_test;
      Button buttonRunSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunSpeedTest == null) {
        break missingId;
      }

      id = R.id.card_external_link;
      MaterialCardView cardExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (cardExternalLink == null) {
        break missingId;
      }

      id = R.id.card_map_my_wifi;
      MaterialCardView cardMapMyWifi = ViewBindings.findChildViewById(rootView, id);
      if (cardMapMyWifi == null) {
        break missingId;
      }

      id = R.id.card_network_devices;
      MaterialCardView cardNetworkDevices = ViewBindings.findChildViewById(rootView, id);
      if (cardNetworkDevices == null) {
        break missingId;
      }

      id = R.id.card_run_speed_test;
      MaterialCardView cardRunSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (cardRunSpeedTest == null) {
        break missingId;
      }

      id = R.id.card_speed_test_results;
      MaterialCardView cardSpeedTestResults = ViewBindings.findChildViewById(rootView, id);
      if (cardSpeedTestResults == null) {
        break missingId;
      }

      id = R.id.card_wifi_optimization;
      MaterialCardView cardWifiOptimization = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiOptimization == null) {
        break missingId;
      }

      // The heat-map history group is checked twice: the inner LinearLayout here and the outer
      // FrameLayout next, each by its own ID, so removing either from the layout makes bind throw.
      id = R.id.group_heat_map_history_content;
      LinearLayout groupHeatMapHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (groupHeatMapHistoryContent == null) {
        break missingId;
      }

      id = R.id.group_heat_map_history_root;
      FrameLayout groupHeatMapHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupHeatMapHistoryRoot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_heat_map_history;
      // The recycler is handed back as found; bind attaches no adapter to it.
      RecyclerView recyclerHeatMapHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeatMapHistory == null) {
        break missingId;
      }

      id = R.id.text_button_all_measured_maps;
      TextView textButtonAllMeasuredMaps = ViewBindings.findChildViewById(rootView, id);
      if (textButtonAllMeasuredMaps == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets the
      // constructor's parameters be @NonNull.
      return new WifiDashboardFragmentBinding((ScrollView) rootView, buttonRunSpeedTest,
          cardExternalLink, cardMapMyWifi, cardNetworkDevices, cardRunSpeedTest,
          cardSpeedTestResults, cardWifiOptimization, groupHeatMapHistoryContent,
          groupHeatMapHistoryRoot, progressBar, recyclerHeatMapHistory, textButtonAllMeasuredMaps);
    }
    // id still holds the ID of the lookup that failed, since each step assigns id before
    // searching; for a missing progress bar, the message ends in :id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
