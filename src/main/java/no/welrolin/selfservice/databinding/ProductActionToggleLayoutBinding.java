/*
 * Wraps a LinearLayout root and holds typed references to its label, switch and toggle delegate
 * views. Both inflate overloads end in bind, which looks up every required id before building the
 * object and throws a NullPointerException naming the first one it cannot find.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_action_toggle_layout}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionToggleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout toggleDelegate;

  private ProductActionToggleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull SwitchCompat toggle, @NonNull LinearLayout toggleDelegate) {
    this.rootView = rootView;
    this.label = label;
    this.toggle = toggle;
    this.toggleDelegate = toggleDelegate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionToggleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionToggleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is added to the parent only in the next step and
    // only when asked. The parent is still passed so that layout params are made for it. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.product_action_toggle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionToggleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toggle_delegate;
      LinearLayout toggleDelegate = ViewBindings.findChildViewById(rootView, id);
      if (toggleDelegate == null) {
        break missingId;
      }

      return new ProductActionToggleLayoutBinding((LinearLayout) rootView, label, toggle, toggleDelegate);
    }
    // id still holds the lookup that failed. For example, with label found but toggle absent, the
    // message ends with the resource name for R.id.toggle, in package:id/toggle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
