/*
 * Binds the product_action_text_input_layout layout: a LinearLayout root with a header
 * LinearLayout, an EditText input, and label and error TextViews. inflate builds the tree and bind
 * finds each child by id, building the binding only when all four exist and otherwise throwing
 * with the missing id's resource name.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_action_text_input_layout}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionTextInputLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind after a cast, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label;

  private ProductActionTextInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView error, @NonNull LinearLayout header, @NonNull EditText input, @NonNull TextView label) {
    this.rootView = rootView;
    this.error = error;
    this.header = header;
    this.input = input;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it, so inflate returns the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.product_action_text_input_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionTextInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any null lookup breaks out, and the code
    // after the block reads the id left behind.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        // Checks go error, header, input, label; with input and label both absent, only input is
        // reported.
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // All four children were found; only here is the root cast to LinearLayout.
      return new ProductActionTextInputLayoutBinding((LinearLayout) rootView, error, header, input, label);
    }
    // Turns the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
