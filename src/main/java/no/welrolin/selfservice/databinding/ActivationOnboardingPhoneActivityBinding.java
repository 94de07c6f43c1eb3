/*
 * Wraps an inflated phone-entry layout and gives callers typed, non-null references to its named
 * child views. Both inflate overloads build the view tree with LayoutInflater and then pass the
 * root to bind. bind looks up each child by resource ID in a fixed order and constructs the
 * binding only when every lookup succeeds. Otherwise it throws, naming the first missing ID, so no
 * partly filled instance can exist.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_onboarding_phone_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationOnboardingPhoneActivityBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it as a LinearLayout instead of the plain View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPhoneClear;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editPhonePrefix;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final LinearLayout viewGroupEditTexts;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivationOnboardingPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonPhoneClear,
      @NonNull EditText editPhoneNumber, @NonNull EditText editPhonePrefix,
      @NonNull ProgressBar progressBar, @NonNull TextView textError,
      @NonNull LinearLayout viewGroupEditTexts) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPhoneClear = buttonPhoneClear;
    this.editPhoneNumber = editPhoneNumber;
    this.editPhonePrefix = editPhonePrefix;
    this.progressBar = progressBar;
    this.textError = textError;
    this.viewGroupEditTexts = viewGroupEditTexts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is neither attached nor given layout
   * parameters by a container.
   */
  @NonNull
  public static ActivationOnboardingPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationOnboardingPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activation_onboarding_phone_activity, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationOnboardingPhoneActivityBinding bind(@NonNull View rootView) {

    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if button_next resolves but button_phone_clear does not, the exception
    // names button_phone_clear and later IDs are never tried.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_phone_clear;
      Button buttonPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneClear == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_phone_prefix;
      EditText editPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (editPhonePrefix == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.view_group_edit_texts;
      LinearLayout viewGroupEditTexts = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupEditTexts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivationOnboardingPhoneActivityBinding((LinearLayout) rootView, buttonNext,
          buttonPhoneClear, editPhoneNumber, editPhonePrefix, progressBar, textError,
          viewGroupEditTexts);
    }
    // getResourceName turns the integer ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
