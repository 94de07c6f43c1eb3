/*
 * Binds the fingerprint-activation layout: an activate button, a progress bar and a not-now text,
 * plus the LinearLayout root. The caller can inflate through one of the inflate overloads or
 * supply an existing root to bind. Either way, bind performs three ordered lookups and either
 * returns a fully populated binding or throws a NullPointerException with the first unresolved ID.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_fingerprint_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationFingerprintActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonActivate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A TextView rather than a Button; any TextView subclass at this ID satisfies the lookup.
   */
  @NonNull
  public final TextView textNotNow;

  private ActivationFingerprintActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonActivate, @NonNull ProgressBar progressBar,
      @NonNull TextView textNotNow) {
    this.rootView = rootView;
    this.buttonActivate = buttonActivate;
    this.progressBar = progressBar;
    this.textNotNow = textNotNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used by the inflater only for layout parameters, because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.activation_fingerprint_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationFingerprintActivityBinding bind(@NonNull View rootView) {

    // Tracks the ID being looked up so the code after the labelled block can report it.
    int id;
    missingId: {
      id = R.id.button_activate;
      Button buttonActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last of the three lookups; failing here means the button and progress bar were already
      // found.
      id = R.id.text_not_now;
      TextView textNotNow = ViewBindings.findChildViewById(rootView, id);
      if (textNotNow == null) {
        break missingId;
      }

      return new ActivationFingerprintActivityBinding((LinearLayout) rootView, buttonActivate,
          progressBar, textNotNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
