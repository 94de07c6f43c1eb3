/*
 * Ties a view tree whose root is a LinearLayout to typed, non-null references for two TextViews,
 * key and value. Callers either inflate the layout through an inflate overload or pass an already
 * built root to bind. Every path ends in bind, which resolves both ids under the root. It then
 * either calls the private constructor or throws, so any instance a caller holds has both fields
 * set.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.event_details_order_item_product_data}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventDetailsOrderItemProductDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  private EventDetailsOrderItemProductDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView key, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsOrderItemProductDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes take effect only once some caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsOrderItemProductDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs, while
    // a non-null parent still supplies layout parameters. Attaching is done by hand just below, so
    // passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.event_details_order_item_product_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsOrderItemProductDataBinding bind(@NonNull View rootView) {

    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. For example, if key resolves but value does not, the exception names R.id.value.
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another class containing both
      // ids throws ClassCastException here.
      return new EventDetailsOrderItemProductDataBinding((LinearLayout) rootView, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
