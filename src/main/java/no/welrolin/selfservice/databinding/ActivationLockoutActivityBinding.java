/*
 * Binds the activation-lockout screen's LinearLayout root, a single button and a subtitle text.
 * inflate builds the tree from R.layout.activation_lockout_activity and calls bind. bind looks up
 * the two children in order and throws a NullPointerException with the resource name of the first
 * one not found.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_lockout_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationLockoutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the generic ID button; the layout must use a Button or a subclass of it under that
   * ID.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView textSubtitle;

  private ActivationLockoutActivityBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.button = button;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationLockoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivationLockoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_lockout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationLockoutActivityBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. A mismatch throws ClassCastException rather
      // than the NullPointerException below.
      return new ActivationLockoutActivityBinding((LinearLayout) rootView, button, textSubtitle);
    }
    // getResourceName resolves the ID through the root's own Resources, giving a name such as
    // package:id/text_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
