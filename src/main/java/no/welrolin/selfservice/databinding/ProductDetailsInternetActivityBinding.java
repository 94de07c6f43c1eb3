/*
 * Inflates or wraps the internet product details layout and resolves its fifteen child views,
 * including the project's InternetSpeedArcView, into typed public fields. Both inflate overloads
 * end in bind, which finds each view by id in a fixed order and constructs the binding only after
 * every lookup succeeds. The first missing id stops bind with a NullPointerException whose message
 * names that id. The root must be a LinearLayout, because bind casts it before handing it to the
 * constructor, and getRoot later returns that same view.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;
import no.welrolin.selfservice.ui.screens.products.details.internet.widget.InternetSpeedArcView;

public final class ProductDetailsInternetActivityBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; unlike the other fields it is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and assigned once; none can be null, since bind throws before
   * constructing when any lookup fails.
   */
  @NonNull
  public final ImageButton buttonInternetServicesInfo;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout incidentsContainer;

  /**
   * A custom view type; bind's lookup for it throws ClassCastException if the view under
   * internet_speed_arc is of a different class.
   */
  @NonNull
  public final InternetSpeedArcView internetSpeedArc;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textInternetProductOnlineStatus;

  @NonNull
  public final TextView textInternetProductTitle;

  @NonNull
  public final TextView textInternetSpeedLabel;

  @NonNull
  public final TextView textInternetSpeedValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewGroupInternetSpeed;

  @NonNull
  public final LinearLayout viewGroupProducts;

  /**
   * Reachable only through bind, which guarantees that every argument is non-null before this
   * runs.
   */
  private ProductDetailsInternetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonInternetServicesInfo, @NonNull LinearLayout content,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout incidentsContainer,
      @NonNull InternetSpeedArcView internetSpeedArc, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scroll,
      @NonNull TextView textInternetProductOnlineStatus, @NonNull TextView textInternetProductTitle,
      @NonNull TextView textInternetSpeedLabel, @NonNull TextView textInternetSpeedValue,
      @NonNull Toolbar toolbar, @NonNull FrameLayout viewGroupInternetSpeed,
      @NonNull LinearLayout viewGroupProducts) {
    this.rootView = rootView;
    this.buttonInternetServicesInfo = buttonInternetServicesInfo;
    this.content = content;
    this.errorLayout = errorLayout;
    this.incidentsContainer = incidentsContainer;
    this.internetSpeedArc = internetSpeedArc;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.scroll = scroll;
    this.textInternetProductOnlineStatus = textInternetProductOnlineStatus;
    this.textInternetProductTitle = textInternetProductTitle;
    this.textInternetSpeedLabel = textInternetSpeedLabel;
    this.textInternetSpeedValue = textInternetSpeedValue;
    this.toolbar = toolbar;
    this.viewGroupInternetSpeed = viewGroupInternetSpeed;
    this.viewGroupProducts = viewGroupProducts;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast bind applied to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static ProductDetailsInternetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsInternetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, since inflating with true would return the
    // parent and bind would then search the wrong view; the parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.product_details_internet_activity, parent, false);
    // Adding manually keeps the returned root as the layout's top view; parent must not be null on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsInternetActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break exits this block with id set to the failed lookup, bypassing the return and
    // reaching the exception.
    missingId: {
      id = R.id.button_internet_services_info;
      // The generic lookup's result is cast to the declared variable type on assignment, so a view
      // found under this id but of another class raises ClassCastException rather than a null.
      ImageButton buttonInternetServicesInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInternetServicesInfo == null) {
        break missingId;
      }

      // For example, if button_internet_services_info is found but content is not, id is
      // R.id.content when the block is left, and the message names content even if later views are
      // also absent.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.incidents_container;
      LinearLayout incidentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (incidentsContainer == null) {
        break missingId;
      }

      id = R.id.internet_speed_arc;
      InternetSpeedArcView internetSpeedArc = ViewBindings.findChildViewById(rootView, id);
      if (internetSpeedArc == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_internet_product_online_status;
      TextView textInternetProductOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (textInternetProductOnlineStatus == null) {
        break missingId;
      }

      id = R.id.text_internet_product_title;
      TextView textInternetProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInternetProductTitle == null) {
        break missingId;
      }

      id = R.id.text_internet_speed_label;
      TextView textInternetSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textInternetSpeedLabel == null) {
        break missingId;
      }

      id = R.id.text_internet_speed_value;
      TextView textInternetSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (textInternetSpeedValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_group_internet_speed;
      FrameLayout viewGroupInternetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInternetSpeed == null) {
        break missingId;
      }

      id = R.id.view_group_products;
      LinearLayout viewGroupProducts = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupProducts == null) {
        break missingId;
      }

      // ClassCastException here means the root was not a LinearLayout; all other arguments were
      // checked just above.
      return new ProductDetailsInternetActivityBinding((LinearLayout) rootView,
          buttonInternetServicesInfo, content, errorLayout, incidentsContainer, internetSpeedArc,
          progress, refreshLayout, scroll, textInternetProductOnlineStatus, textInternetProductTitle,
          textInternetSpeedLabel, textInternetSpeedValue, toolbar, viewGroupInternetSpeed,
          viewGroupProducts);
    }
    // Resolves the stored integer id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
