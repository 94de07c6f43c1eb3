/*
 * Wraps a LinearLayout root with typed references to a divider view and to title and subtitle text
 * views. inflate only creates the view tree, and bind does the lookups in the order divider,
 * subtitle, title. bind hands all three to the private constructor, so a partly filled instance
 * cannot exist.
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

/** View binding for resource {@code R.layout.product_details_characteristic}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductDetailsCharacteristicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it, and any view carrying
   * R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ProductDetailsCharacteristicBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, letting the parent shape the layout params. Adding to the parent
    // happens in the next step only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_details_characteristic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsCharacteristicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ProductDetailsCharacteristicBinding((LinearLayout) rootView, divider, textSubtitle, textTitle);
    }
    // Reached only by a break. If the divider and subtitle resolve but the title does not, id is
    // R.id.text_title and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
