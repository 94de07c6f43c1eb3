/*
 * Wraps a LinearLayout root with typed references to its icon image and text views. Creation
 * always runs through bind, which resolves both ids in order and only then builds the object, so
 * every public field is non-null once an instance exists.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_details_action_button}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductDetailsActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ProductDetailsActionButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root that has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id left on the missing view. The
    // icon is checked before the text, so if both are absent the error names the icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout, even when
      // both children were found.
      return new ProductDetailsActionButtonBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
