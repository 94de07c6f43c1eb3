/*
 * Binds the activation-completed screen, whose only looked-up child is the get-started button,
 * together with its LinearLayout root. inflate creates the view tree and passes it to bind. bind
 * throws a NullPointerException naming the button's ID if the layout lacks it.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_completed_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationCompletedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetStarted;

  private ActivationCompletedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetStarted) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationCompletedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationCompletedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_completed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationCompletedActivityBinding bind(@NonNull View rootView) {

    // With a single lookup, id can only hold button_get_started when the failure path is reached.
    int id;
    missingId: {
      id = R.id.button_get_started;
      Button buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another class throws
      // ClassCastException here.
      return new ActivationCompletedActivityBinding((LinearLayout) rootView, buttonGetStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
