/*
 * Wraps a LinearLayout root with typed references to ten views: two image views, an
 * InternetSpeedArcView, six text views and a FrameLayout group. bind looks up all ten ids one
 * after another, stops at the first that is absent and throws a NullPointerException naming it.
 * Only when all ten resolve does it build the instance. inflate creates the tree first and then
 * hands it to bind, so callers get either a complete binding or an exception, never a partial one.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;
import no.welrolin.selfservice.ui.screens.products.details.internet.widget.InternetSpeedArcView;

/** View binding for resource {@code R.layout.product_tile_internet_content_view}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductTileInternetContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcInternetWifiDivider;

  @NonNull
  public final ImageView imageIcWifi;

  /**
   * The lookup is typed to InternetSpeedArcView, so the view with R.id.internet_speed_arc must be
   * that class or a subclass. The assignment from findChildViewById casts the result and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final InternetSpeedArcView internetSpeedArc;

  @NonNull
  public final TextView textInternetSpeedValue;

  @NonNull
  public final TextView textInternetSubtitle;

  @NonNull
  public final TextView textInternetTitle;

  @NonNull
  public final TextView textWifiSubtitle;

  @NonNull
  public final TextView textWifiSubtitleDummy;

  @NonNull
  public final TextView textWifiTitle;

  @NonNull
  public final FrameLayout viewGroupInternetSpeed;

  private ProductTileInternetContentViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcInternetWifiDivider, @NonNull ImageView imageIcWifi, @NonNull InternetSpeedArcView internetSpeedArc, @NonNull TextView textInternetSpeedValue, @NonNull TextView textInternetSubtitle, @NonNull TextView textInternetTitle, @NonNull TextView textWifiSubtitle, @NonNull TextView textWifiSubtitleDummy, @NonNull TextView textWifiTitle, @NonNull FrameLayout viewGroupInternetSpeed) {
    this.rootView = rootView;
    this.imageIcInternetWifiDivider = imageIcInternetWifiDivider;
    this.imageIcWifi = imageIcWifi;
    this.internetSpeedArc = internetSpeedArc;
    this.textInternetSpeedValue = textInternetSpeedValue;
    this.textInternetSubtitle = textInternetSubtitle;
    this.textInternetTitle = textInternetTitle;
    this.textWifiSubtitle = textWifiSubtitle;
    this.textWifiSubtitleDummy = textWifiSubtitleDummy;
    this.textWifiTitle = textWifiTitle;
    this.viewGroupInternetSpeed = viewGroupInternetSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTileInternetContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTileInternetContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the parent only lends layout params. The view is added to
    // the parent in the next step when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.product_tile_internet_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTileInternetContentViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a null result breaks out with id still
    // set to the id just tried.
    missingId: {
      // Lookup order only decides which id is reported when several are missing, for example the
      // divider image ahead of the Wi-Fi image.
      id = R.id.image_ic_internet_wifi_divider;
      ImageView imageIcInternetWifiDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageIcInternetWifiDivider == null) {
        break missingId;
      }

      id = R.id.image_ic_wifi;
      ImageView imageIcWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageIcWifi == null) {
        break missingId;
      }

      id = R.id.internet_speed_arc;
      InternetSpeedArcView internetSpeedArc = ViewBindings.findChildViewById(rootView, id);
      if (internetSpeedArc == null) {
        break missingId;
      }

      id = R.id.text_internet_speed_value;
      TextView textInternetSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (textInternetSpeedValue == null) {
        break missingId;
      }

      id = R.id.text_internet_subtitle;
      TextView textInternetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textInternetSubtitle == null) {
        break missingId;
      }

      id = R.id.text_internet_title;
      TextView textInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInternetTitle == null) {
        break missingId;
      }

      id = R.id.text_wifi_subtitle;
      TextView textWifiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textWifiSubtitle == null) {
        break missingId;
      }

      id = R.id.text_wifi_subtitle_dummy;
      TextView textWifiSubtitleDummy = ViewBindings.findChildViewById(rootView, id);
      if (textWifiSubtitleDummy == null) {
        break missingId;
      }

      id = R.id.text_wifi_title;
      TextView textWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle == null) {
        break missingId;
      }

      id = R.id.view_group_internet_speed;
      FrameLayout viewGroupInternetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInternetSpeed == null) {
        break missingId;
      }

      return new ProductTileInternetContentViewBinding((LinearLayout) rootView, imageIcInternetWifiDivider, imageIcWifi, internetSpeedArc, textInternetSpeedValue, textInternetSubtitle, textInternetTitle, textWifiSubtitle, textWifiSubtitleDummy, textWifiTitle, viewGroupInternetSpeed);
    }
    // For example, if the first seven lookups succeed and text_wifi_subtitle_dummy is absent, id
    // equals R.id.text_wifi_subtitle_dummy and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
