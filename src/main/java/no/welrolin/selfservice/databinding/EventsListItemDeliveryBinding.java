/*
 * Ties a view tree with a FrameLayout root to typed references for twenty child views: TextViews,
 * LinearLayouts, an ImageView, plain Views and a DotsIndicator. Both inflate overloads build the
 * tree from the layout resource and end in bind, which callers may also call on a root they
 * already own. bind resolves all twenty ids one after another in field order. It constructs the
 * binding only when every lookup succeeds, so no public field is ever null. The first failed
 * lookup stops the sequence and is reported by name in a NullPointerException.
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

/** View binding for resource {@code R.layout.events_list_item_delivery}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListItemDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView carrier;

  /**
   * Six TextViews here have a companion LinearLayout field: carrier, estimatedDeliveryDate,
   * pickupCode, returnDate, status and trackingNumber. Each text view and each layout is looked up
   * independently from rootView, so the layout resource must define both ids of every pair.
   */
  @NonNull
  public final LinearLayout carrierLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView estimatedDeliveryDate;

  @NonNull
  public final LinearLayout estimatedDeliveryDateLayout;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Plain View reference; the layout may use any view class for this id.
   */
  @NonNull
  public final View mutedOverlay;

  @NonNull
  public final TextView pickupCode;

  @NonNull
  public final LinearLayout pickupCodeLayout;

  @NonNull
  public final TextView returnDate;

  @NonNull
  public final LinearLayout returnDateLayout;

  /**
   * Assigned from the generic lookup as a DotsIndicator, so a view of another class under this id
   * throws ClassCastException during bind.
   */
  @NonNull
  public final DotsIndicator spinningIndicator;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView trackingNumber;

  @NonNull
  public final LinearLayout trackingNumberLayout;

  @NonNull
  public final TextView type;

  /**
   * viewDivider1 and viewDivider2 are plain Views with separate ids, and bind requires both to be
   * present.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Private so that instances only come from bind, after all twenty arguments have passed their
   * null checks.
   */
  private EventsListItemDeliveryBinding(@NonNull FrameLayout rootView, @NonNull TextView carrier,
      @NonNull LinearLayout carrierLayout, @NonNull TextView date,
      @NonNull LinearLayout detailsLayout, @NonNull TextView estimatedDeliveryDate,
      @NonNull LinearLayout estimatedDeliveryDateLayout, @NonNull ImageView imageArrow,
      @NonNull View mutedOverlay, @NonNull TextView pickupCode,
      @NonNull LinearLayout pickupCodeLayout, @NonNull TextView returnDate,
      @NonNull LinearLayout returnDateLayout, @NonNull DotsIndicator spinningIndicator,
      @NonNull TextView status, @NonNull LinearLayout statusLayout,
      @NonNull TextView trackingNumber, @NonNull LinearLayout trackingNumberLayout,
      @NonNull TextView type, @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.carrier = carrier;
    this.carrierLayout = carrierLayout;
    this.date = date;
    this.detailsLayout = detailsLayout;
    this.estimatedDeliveryDate = estimatedDeliveryDate;
    this.estimatedDeliveryDateLayout = estimatedDeliveryDateLayout;
    this.imageArrow = imageArrow;
    this.mutedOverlay = mutedOverlay;
    this.pickupCode = pickupCode;
    this.pickupCodeLayout = pickupCodeLayout;
    this.returnDate = returnDate;
    this.returnDateLayout = returnDateLayout;
    this.spinningIndicator = spinningIndicator;
    this.status = status;
    this.statusLayout = statusLayout;
    this.trackingNumber = trackingNumber;
    this.trackingNumberLayout = trackingNumberLayout;
    this.type = type;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs. A
    // non-null parent still contributes layout parameters. Attaching is done by hand below, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.events_list_item_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemDeliveryBinding bind(@NonNull View rootView) {

    int id;
    // Lookups follow the field order, from carrier through view_divider2. Each one sets id first,
    // so after a break id names the view that was not found. For example, if everything up to
    // return_date resolves but return_date_layout does not, the message names return_date_layout.
    // The lookups for spinning_indicator and the rest are skipped.
    missingId: {
      id = R.id.carrier;
      TextView carrier = ViewBindings.findChildViewById(rootView, id);
      if (carrier == null) {
        break missingId;
      }

      id = R.id.carrier_layout;
      LinearLayout carrierLayout = ViewBindings.findChildViewById(rootView, id);
      if (carrierLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.estimated_delivery_date;
      TextView estimatedDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (estimatedDeliveryDate == null) {
        break missingId;
      }

      id = R.id.estimated_delivery_date_layout;
      LinearLayout estimatedDeliveryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedDeliveryDateLayout == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // The same muted_overlay, date, status and type ids appear in other bindings as the same
      // integers. Each lookup is limited to this rootView's tree, so those shared ids cannot pick
      // up views from another layout.
      id = R.id.muted_overlay;
      View mutedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mutedOverlay == null) {
        break missingId;
      }

      id = R.id.pickup_code;
      TextView pickupCode = ViewBindings.findChildViewById(rootView, id);
      if (pickupCode == null) {
        break missingId;
      }

      id = R.id.pickup_code_layout;
      LinearLayout pickupCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupCodeLayout == null) {
        break missingId;
      }

      id = R.id.return_date;
      TextView returnDate = ViewBindings.findChildViewById(rootView, id);
      if (returnDate == null) {
        break missingId;
      }

      id = R.id.return_date_layout;
      LinearLayout returnDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnDateLayout == null) {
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

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tracking_number;
      TextView trackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (trackingNumber == null) {
        break missingId;
      }

      id = R.id.tracking_number_layout;
      LinearLayout trackingNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingNumberLayout == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The two divider lookups run last, so a tree missing a divider fails only after all
      // eighteen earlier views have resolved.
      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The FrameLayout cast throws
      // ClassCastException if the root is another class, even when every id exists beneath it.
      return new EventsListItemDeliveryBinding((FrameLayout) rootView, carrier, carrierLayout, date,
          detailsLayout, estimatedDeliveryDate, estimatedDeliveryDateLayout, imageArrow,
          mutedOverlay, pickupCode, pickupCodeLayout, returnDate, returnDateLayout,
          spinningIndicator, status, statusLayout, trackingNumber, trackingNumberLayout, type,
          viewDivider1, viewDivider2);
    }
    // getResourceName turns the int left in id into its full resource name. The message then reads
    // like "Missing required view with ID: <package>:id/pickup_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
