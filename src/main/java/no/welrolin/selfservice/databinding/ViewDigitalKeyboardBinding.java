/*
 * Binds the digital keyboard layout: ten digit Buttons, a backspace ImageButton and a fingerprint
 * ImageButton under a LinearLayout root. inflate creates the view unattached, adds it to the
 * parent on request and passes it to bind. bind looks up all twelve children by id and constructs
 * the binding only if every one is found, otherwise throwing with the name of the first missing
 * id.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.view_digital_keyboard}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ViewDigitalKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton, as is buttonFingerprint; both have a different type from the digit keys, so
   * code treating the Button fields alike reaches only the digits.
   */
  @NonNull
  public final ImageButton buttonBackspace;

  /**
   * The digits are separate fields, not an array: buttonDigitN holds the view with id
   * button_digit_N, so buttonDigit7 comes from R.id.button_digit_7.
   */
  @NonNull
  public final Button buttonDigit0;

  @NonNull
  public final Button buttonDigit1;

  @NonNull
  public final Button buttonDigit2;

  @NonNull
  public final Button buttonDigit3;

  @NonNull
  public final Button buttonDigit4;

  @NonNull
  public final Button buttonDigit5;

  @NonNull
  public final Button buttonDigit6;

  @NonNull
  public final Button buttonDigit7;

  @NonNull
  public final Button buttonDigit8;

  @NonNull
  public final Button buttonDigit9;

  @NonNull
  public final ImageButton buttonFingerprint;

  /**
   * Private, so every instance comes from bind with all twelve children already found.
   */
  private ViewDigitalKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBackspace, @NonNull Button buttonDigit0,
      @NonNull Button buttonDigit1, @NonNull Button buttonDigit2, @NonNull Button buttonDigit3,
      @NonNull Button buttonDigit4, @NonNull Button buttonDigit5, @NonNull Button buttonDigit6,
      @NonNull Button buttonDigit7, @NonNull Button buttonDigit8, @NonNull Button buttonDigit9,
      @NonNull ImageButton buttonFingerprint) {
    this.rootView = rootView;
    this.buttonBackspace = buttonBackspace;
    this.buttonDigit0 = buttonDigit0;
    this.buttonDigit1 = buttonDigit1;
    this.buttonDigit2 = buttonDigit2;
    this.buttonDigit3 = buttonDigit3;
    this.buttonDigit4 = buttonDigit4;
    this.buttonDigit5 = buttonDigit5;
    this.buttonDigit6 = buttonDigit6;
    this.buttonDigit7 = buttonDigit7;
    this.buttonDigit8 = buttonDigit8;
    this.buttonDigit9 = buttonDigit9;
    this.buttonFingerprint = buttonFingerprint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDigitalKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDigitalKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_digital_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDigitalKeyboardBinding bind(@NonNull View rootView) {

    // id is set before every lookup, so after a break it names the view that was not found, and
    // all failures share the throw at the end.
    int id;
    missingId: {
      id = R.id.button_backspace;
      ImageButton buttonBackspace = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackspace == null) {
        break missingId;
      }

      // Lookups go backspace, then digits 0 to 9, then fingerprint; if button_digit_3 and
      // button_fingerprint are both absent, only button_digit_3 is reported, because the first
      // break ends the search.
      id = R.id.button_digit_0;
      Button buttonDigit0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit0 == null) {
        break missingId;
      }

      id = R.id.button_digit_1;
      Button buttonDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit1 == null) {
        break missingId;
      }

      id = R.id.button_digit_2;
      Button buttonDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit2 == null) {
        break missingId;
      }

      id = R.id.button_digit_3;
      Button buttonDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit3 == null) {
        break missingId;
      }

      id = R.id.button_digit_4;
      Button buttonDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit4 == null) {
        break missingId;
      }

      id = R.id.button_digit_5;
      Button buttonDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit5 == null) {
        break missingId;
      }

      id = R.id.button_digit_6;
      Button buttonDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit6 == null) {
        break missingId;
      }

      id = R.id.button_digit_7;
      Button buttonDigit7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit7 == null) {
        break missingId;
      }

      id = R.id.button_digit_8;
      Button buttonDigit8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit8 == null) {
        break missingId;
      }

      id = R.id.button_digit_9;
      Button buttonDigit9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigit9 == null) {
        break missingId;
      }

      id = R.id.button_fingerprint;
      ImageButton buttonFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (buttonFingerprint == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed and throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewDigitalKeyboardBinding((LinearLayout) rootView, buttonBackspace, buttonDigit0,
          buttonDigit1, buttonDigit2, buttonDigit3, buttonDigit4, buttonDigit5, buttonDigit6,
          buttonDigit7, buttonDigit8, buttonDigit9, buttonFingerprint);
    }
    // getResourceName gives a readable name for the missing id, such as one ending in
    // id/button_fingerprint, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
