/*
 * Wraps the events_list_item_order_lvl1 layout, a FrameLayout root with twelve required
 * descendants, among them text views, two LinearLayout groups, an arrow image, a plain overlay
 * view and a DotsIndicator. The inflate overloads inflate the layout and hand the result to bind.
 * bind looks the children up one by one in a fixed order and stops at the first one that is
 * absent. The instance is built only after all twelve are found, so every public field is non-null
 * once a caller holds the binding.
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
import no.welrolin.selfservice.ui.screens.events.list.widget.DotsIndicator;

/** View binding for resource {@code R.layout.events_list_item_order_lvl1}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListItemOrderLvl1Binding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it. The cast runs only after all twelve
   * lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView installationDate;

  @NonNull
  public final LinearLayout level2TextLayout;

  @NonNull
  public final LinearLayout level2TextsContainer;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mutedOverlay;

  @NonNull
  public final TextView orderDate;

  /**
   * The lookup result is assigned to DotsIndicator, so a child with this ID that has another class
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final DotsIndicator spinningIndicator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private EventsListItemOrderLvl1Binding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull TextView date, @NonNull ImageView imageArrow, @NonNull TextView installationDate,
      @NonNull LinearLayout level2TextLayout, @NonNull LinearLayout level2TextsContainer,
      @NonNull View mutedOverlay, @NonNull TextView orderDate,
      @NonNull DotsIndicator spinningIndicator, @NonNull TextView status, @NonNull TextView title,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.address = address;
    this.date = date;
    this.imageArrow = imageArrow;
    this.installationDate = installationDate;
    this.level2TextLayout = level2TextLayout;
    this.level2TextsContainer = level2TextsContainer;
    this.mutedOverlay = mutedOverlay;
    this.orderDate = orderDate;
    this.spinningIndicator = spinningIndicator;
    this.status = status;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemOrderLvl1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemOrderLvl1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only provides layout parameters. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.events_list_item_order_lvl1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemOrderLvl1Binding bind(@NonNull View rootView) {

    // Holds the ID of the lookup in progress. It is overwritten before each search, so after a
    // break it names the child that came back null.
    int id;
    // Lookups run in the order below and end at the first null, so only one missing view is ever
    // reported. If both status and type are absent, status is named because it is searched first.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.installation_date;
      TextView installationDate = ViewBindings.findChildViewById(rootView, id);
      if (installationDate == null) {
        break missingId;
      }

      id = R.id.level2_text_layout;
      LinearLayout level2TextLayout = ViewBindings.findChildViewById(rootView, id);
      if (level2TextLayout == null) {
        break missingId;
      }

      id = R.id.level2_texts_container;
      LinearLayout level2TextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (level2TextsContainer == null) {
        break missingId;
      }

      id = R.id.muted_overlay;
      View mutedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mutedOverlay == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.spinning_indicator;
      DotsIndicator spinningIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spinningIndicator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root itself must be a FrameLayout for
      // this cast.
      return new EventsListItemOrderLvl1Binding((FrameLayout) rootView, address, date, imageArrow,
          installationDate, level2TextLayout, level2TextsContainer, mutedOverlay, orderDate,
          spinningIndicator, status, title, type);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example ending in
    // id/order_date when orderDate was absent, and that name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
