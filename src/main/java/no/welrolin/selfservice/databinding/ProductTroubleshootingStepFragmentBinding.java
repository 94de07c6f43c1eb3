/*
 * Wraps a LinearLayout root with a title, a description, an image and a FrameLayout content
 * container. bind tries the description, image, content container and title in that order. It
 * passes all four to the private constructor only when every lookup returns a view.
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

/** View binding for resource {@code R.layout.product_troubleshooting_step_fragment}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductTroubleshootingStepFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Exposed as a FrameLayout, so callers can add views into it. The view with
   * R.id.product_card_content_view must be a FrameLayout for bind to succeed.
   */
  @NonNull
  public final FrameLayout productCardContentView;

  @NonNull
  public final TextView title;

  private ProductTroubleshootingStepFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull ImageView image, @NonNull FrameLayout productCardContentView, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.productCardContentView = productCardContentView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTroubleshootingStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTroubleshootingStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Adding happens next, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_troubleshooting_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTroubleshootingStepFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.product_card_content_view;
      FrameLayout productCardContentView = ViewBindings.findChildViewById(rootView, id);
      if (productCardContentView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout. A root of another type throws ClassCastException
      // after all four lookups succeed.
      return new ProductTroubleshootingStepFragmentBinding((LinearLayout) rootView, description, image, productCardContentView, title);
    }
    // Reached only by a break. If the description and image exist but the container is missing, id
    // is R.id.product_card_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
