/*
 * Binds the product_action_picker_layout layout, requiring four children under a LinearLayout
 * root: a header LinearLayout and error, label and text TextViews. inflate builds the tree and
 * bind finds each child by id, returning a binding or throwing with the name of the first child
 * not found.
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

/** View binding for resource {@code R.layout.product_action_picker_layout}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionPickerLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view given to bind, cast to LinearLayout.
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
  public final TextView text;

  /**
   * Only bind creates instances, after checking each view for null, so all fields are set to real
   * views.
   */
  private ProductActionPickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView error, @NonNull LinearLayout header, @NonNull TextView label, @NonNull TextView text) {
    this.rootView = rootView;
    this.error = error;
    this.header = header;
    this.label = label;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind; a true
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_action_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so it names the view that failed when the block is left
    // early.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        // Order decides the report: error is checked first, so if error and text are both missing
        // only error appears in the message.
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All four lookups found their views; the root cast assumes the layout's top element is a
      // LinearLayout.
      return new ProductActionPickerLayoutBinding((LinearLayout) rootView, error, header, label, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
