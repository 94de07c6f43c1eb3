/*
 * Binds the product_action_adapter_layout layout, requiring six children: error, label and
 * selector TextViews, a header LinearLayout, and a ListView inside a FrameLayout container.
 * inflate builds the tree and hands its root to bind, which finds each child by id and returns a
 * binding or throws. Callers work only through the public fields and getRoot.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_action_adapter_layout}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionAdapterLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root of any type other than LinearLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView label;

  @NonNull
  public final ListView list;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView selector;

  /**
   * Stores the six children found by bind together with the root; nothing else is computed or
   * copied.
   */
  private ProductActionAdapterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView error, @NonNull LinearLayout header, @NonNull TextView label, @NonNull ListView list, @NonNull FrameLayout listContainer, @NonNull TextView selector) {
    this.rootView = rootView;
    this.error = error;
    this.header = header;
    this.label = label;
    this.list = list;
    this.listContainer = listContainer;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params matched to that
    // parent, and the call returns the root, which bind then needs.
    View root = inflater.inflate(R.layout.product_action_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Holds the id of the lookup in progress; after a break it identifies the missing view for the
    // message below.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        // Any null exits at once; checks run error, header, label, list, list_container, selector,
        // so if label and selector are both missing the message names label.
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.selector;
      TextView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // Only reached with every child present, so the binding never holds a null view.
      return new ProductActionAdapterLayoutBinding((LinearLayout) rootView, error, header, label, list, listContainer, selector);
    }
    // Converts the numeric id into a resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
