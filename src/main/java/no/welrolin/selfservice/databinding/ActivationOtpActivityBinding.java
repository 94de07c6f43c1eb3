/*
 * Binds the one-time-code layout, resolving its button, code field, progress bar, four text views
 * and frame container into typed, non-null fields. Callers either inflate a fresh tree or call
 * bind on an existing root. bind checks the eight children in a fixed sequence and constructs the
 * object only when all are found. A single missing child aborts the whole binding with an
 * exception that names it.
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

/** View binding for resource {@code R.layout.activation_otp_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationOtpActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonStartAgain;

  @NonNull
  public final EditText editOtp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textCallUs;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textNoCodeStartAgain;

  @NonNull
  public final TextView textSubtitle;

  /**
   * Typed as FrameLayout, so a view with this ID of an unrelated class fails with
   * ClassCastException in bind rather than later.
   */
  @NonNull
  public final FrameLayout viewGroupOtpEditText;

  private ActivationOtpActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonStartAgain, @NonNull EditText editOtp, @NonNull ProgressBar progressBar,
      @NonNull TextView textCallUs, @NonNull TextView textError,
      @NonNull TextView textNoCodeStartAgain, @NonNull TextView textSubtitle,
      @NonNull FrameLayout viewGroupOtpEditText) {
    this.rootView = rootView;
    this.buttonStartAgain = buttonStartAgain;
    this.editOtp = editOtp;
    this.progressBar = progressBar;
    this.textCallUs = textCallUs;
    this.textError = textError;
    this.textNoCodeStartAgain = textNoCodeStartAgain;
    this.textSubtitle = textSubtitle;
    this.viewGroupOtpEditText = viewGroupOtpEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationOtpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationOtpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, if given, only shapes layout parameters, and
    // the addView step handles attaching.
    View root = inflater.inflate(R.layout.activation_otp_activity, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationOtpActivityBinding bind(@NonNull View rootView) {

    int id;
    // The order of lookups decides which ID is reported when several are missing. If both edit_otp
    // and text_call_us are absent, only edit_otp appears in the message.
    missingId: {
      id = R.id.button_start_again;
      Button buttonStartAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartAgain == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      EditText editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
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

      id = R.id.text_no_code_start_again;
      TextView textNoCodeStartAgain = ViewBindings.findChildViewById(rootView, id);
      if (textNoCodeStartAgain == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.view_group_otp_edit_text;
      FrameLayout viewGroupOtpEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupOtpEditText == null) {
        break missingId;
      }

      // Reached only after all eight children resolved; a root of any type other than LinearLayout
      // makes the cast throw.
      return new ActivationOtpActivityBinding((LinearLayout) rootView, buttonStartAgain, editOtp,
          progressBar, textCallUs, textError, textNoCodeStartAgain, textSubtitle,
          viewGroupOtpEditText);
    }
    // id still holds the last ID tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
