/*
 * Binds the customer-ID entry layout to typed view fields: the root, two buttons, the ID input
 * with its surrounding frame, a progress bar and two text views. inflate builds the view tree from
 * R.layout.activation_account_create_activity and hands it to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind checks seven child IDs one after another and throws
 * a NullPointerException carrying the resource name of the first one not found. A layout that
 * drops or renames one of these views therefore fails at bind time rather than later.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_account_create_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationAccountCreateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonRestartActivation;

  @NonNull
  public final EditText editCustomerId;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textCallUs;

  @NonNull
  public final TextView textError;

  /**
   * Typed as FrameLayout; if the layout uses another container class under this ID, bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout viewGroupEditCustomerId;

  private ActivationAccountCreateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonRestartActivation,
      @NonNull EditText editCustomerId, @NonNull ProgressBar progressBar,
      @NonNull TextView textCallUs, @NonNull TextView textError,
      @NonNull FrameLayout viewGroupEditCustomerId) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonRestartActivation = buttonRestartActivation;
    this.editCustomerId = editCustomerId;
    this.progressBar = progressBar;
    this.textCallUs = textCallUs;
    this.textError = textError;
    this.viewGroupEditCustomerId = viewGroupEditCustomerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent and without attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivationAccountCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationAccountCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of attachToParent, and attaching is done by the
    // following addView. inflate therefore always returns a binding around the inflated root and
    // never around parent.
    View root = inflater.inflate(R.layout.activation_account_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationAccountCreateActivityBinding bind(@NonNull View rootView) {

    // Declared outside the labelled block so the code after the block can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_restart_activation;
      Button buttonRestartActivation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestartActivation == null) {
        break missingId;
      }

      id = R.id.edit_customer_id;
      // Bound as EditText, so a plain TextView under this ID would fail the lookup's cast.
      EditText editCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (editCustomerId == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_call_us;
      TextView textCallUs = ViewBindings.findChildViewById(rootView, id);
      if (textCallUs == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.view_group_edit_customer_id;
      // The frame around the customer ID field; it is what shakes on a failed attempt.
      FrameLayout viewGroupEditCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupEditCustomerId == null) {
        break missingId;
      }

      return new ActivationAccountCreateActivityBinding((LinearLayout) rootView, buttonNext,
          buttonRestartActivation, editCustomerId, progressBar, textCallUs, textError,
          viewGroupEditCustomerId);
    }
    // Only reached through break missingId. At that point id holds the first of the seven IDs
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
