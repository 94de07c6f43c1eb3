package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;
import com.renteto.wifisdk.ui.speedtest.views.SpeedExperienceView;
import com.renteto.wifisdk.ui.speedtest.views.SpeedTestResultView;

/**
 * `WifiSpeedTestResultActivityBinding` provides a type-safe view binding for the `wifi_speed_test_result_activity.xml` layout.
 * The binding class provides references to all the views in the layout, which can be used to access and manipulate them programmatically.
 *
 * @property rootView The root view of the layout, which contains all the other views.
 * @property scrollView The [androidx.core.widget.NestedScrollView] of the layout.
 * @property textLocation The [android.widget.TextView] for the location.
 * @property toolbarBinding The [com.renteto.wifisdk.databinding.WifiToolbarBinding] that provides a reference to the toolbar view.
 * @property viewSpeedExperience The [com.renteto.wifisdk.ui.speedtest.views.SpeedExperienceView] of the layout.
 * @property viewSpeedTest The [com.renteto.wifisdk.ui.speedtest.views.SpeedTestResultView] of the layout.
 */
public final class WifiSpeedTestResultActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textLocation;

  /**
   * A nested binding for the included toolbar layout rather than a plain view. Its own fields give
   * access to the toolbar's children.
   */
  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  @NonNull
  public final SpeedExperienceView viewSpeedExperience;

  @NonNull
  public final SpeedTestResultView viewSpeedTest;

  private WifiSpeedTestResultActivityBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textLocation,
      @NonNull WifiToolbarBinding toolbarBinding,
      @NonNull SpeedExperienceView viewSpeedExperience,
      @NonNull SpeedTestResultView viewSpeedTest) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textLocation = textLocation;
    this.toolbarBinding = toolbarBinding;
    this.viewSpeedExperience = viewSpeedExperience;
    this.viewSpeedTest = viewSpeedTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSpeedTestResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSpeedTestResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent afterwards only on request, so the root returned is
    // always the layout's FrameLayout.
    View root = inflater.inflate(R.layout.wifi_speed_test_result_activity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the five required children and the nested toolbar binding. It throws, naming the
   * first missing id, if any is absent.
   */
  @NonNull
  public static WifiSpeedTestResultActivityBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block with id still holding the view that was not found.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Found as a plain View because it is the root of an included layout, not a single widget.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by WifiToolbarBinding.bind with the found view as
      // root. This happens before the remaining lookups, so a toolbar problem surfaces first.
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      id = R.id.view_speed_experience;
      // Custom views are cast to their SDK classes. A different class under this id throws
      // ClassCastException.
      SpeedExperienceView viewSpeedExperience = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeedExperience == null) {
        break missingId;
      }

      id = R.id.view_speed_test;
      SpeedTestResultView viewSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeedTest == null) {
        break missingId;
      }

      // The cast requires the activity layout root to be a FrameLayout.
      return new WifiSpeedTestResultActivityBinding((FrameLayout) rootView, scrollView,
          textLocation, binding_toolbarBinding, viewSpeedExperience, viewSpeedTest);
    }
    // Builds the readable resource name for the failing id used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
