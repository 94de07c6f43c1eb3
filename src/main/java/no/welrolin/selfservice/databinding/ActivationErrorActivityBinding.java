/*
 * Binds the activation-error screen: a restart button and a call-us text under a LinearLayout
 * root. inflate turns R.layout.activation_error_activity into views and delegates to bind. bind
 * checks the two child IDs in order and throws a NullPointerException with the resource name of
 * the first one that is not found.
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

/** View binding for resource {@code R.layout.activation_error_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationErrorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRestart;

  @NonNull
  public final TextView textCallUs;

  private ActivationErrorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRestart, @NonNull TextView textCallUs) {
    this.rootView = rootView;
    this.buttonRestart = buttonRestart;
    this.textCallUs = textCallUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView is called. The inflater itself never attaches, so
   * the returned binding's root is always the inflated layout.
   */
  @NonNull
  public static ActivationErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationErrorActivityBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Checked before text_call_us, so if both are absent the message names button_restart.
      id = R.id.button_restart;
      Button buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.text_call_us;
      TextView textCallUs = ViewBindings.findChildViewById(rootView, id);
      if (textCallUs == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivationErrorActivityBinding((LinearLayout) rootView, buttonRestart, textCallUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
