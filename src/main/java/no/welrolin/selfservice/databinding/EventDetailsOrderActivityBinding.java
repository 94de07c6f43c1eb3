/*
 * Binds the event_details_order_activity layout, a LinearLayout root, to eleven typed views, one
 * of them the app's DotsIndicator widget. The inflate overloads produce the view tree and hand it
 * to bind, which looks each ID up under the root in the order written. The first ID that is not
 * found ends the search with a NullPointerException naming it, so a returned binding always has
 * all eleven views set. The fields are final, so one binding always refers to a single inflated
 * tree.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;
import no.welrolin.selfservice.ui.screens.events.list.widget.DotsIndicator;

/** View binding for resource {@code R.layout.event_details_order_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventDetailsOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView installationDate;

  @NonNull
  public final TextView orderDate;

  /**
   * productsContainer and productsLayout are two distinct LinearLayouts found by separate IDs;
   * both must exist for binding to succeed.
   */
  @NonNull
  public final LinearLayout productsContainer;

  @NonNull
  public final LinearLayout productsLayout;

  @NonNull
  public final ScrollView scroll;

  /**
   * Typed as the app's own DotsIndicator, so the view with this ID must be that class (or a
   * subclass) or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final DotsIndicator spinningIndicator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView type;

  /**
   * Private: only bind constructs instances, and only after all eleven lookups returned non-null
   * views.
   */
  private EventDetailsOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView installationDate, @NonNull TextView orderDate,
      @NonNull LinearLayout productsContainer, @NonNull LinearLayout productsLayout,
      @NonNull ScrollView scroll, @NonNull DotsIndicator spinningIndicator,
      @NonNull TextView status, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.address = address;
    this.installationDate = installationDate;
    this.orderDate = orderDate;
    this.productsContainer = productsContainer;
    this.productsLayout = productsLayout;
    this.scroll = scroll;
    this.spinningIndicator = spinningIndicator;
    this.status = status;
    this.title = title;
    this.toolbar = toolbar;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root itself, with layout params
    // from parent when one is given; addView then attaches it only on request, and a null parent
    // at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.event_details_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsOrderActivityBinding bind(@NonNull View rootView) {

    // id is updated before every lookup, so when the block is left by a break it identifies the
    // first view that was missing.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.installation_date;
      TextView installationDate = ViewBindings.findChildViewById(rootView, id);
      if (installationDate == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.products_container;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.products_layout;
      LinearLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinning_indicator;
      // The generic lookup is cast to DotsIndicator here, which is where a view of the wrong class
      // with this ID fails.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even after every child
      // lookup succeeded.
      return new EventDetailsOrderActivityBinding((LinearLayout) rootView, address,
          installationDate, orderDate, productsContainer, productsLayout, scroll, spinningIndicator,
          status, title, toolbar, type);
    }
    // Example: if everything through products_layout is found but scroll is not, id is
    // R.id.scroll, the exception names it, and the remaining four views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
