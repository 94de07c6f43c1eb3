/*
 * Binds the PIN login layout: a custom DigitalKeyboardView, a progress bar, an error text, a
 * forgot-PIN text and a LinearLayout for PIN cells, all under a LinearLayout root. inflate creates
 * the tree and passes it to bind. bind resolves the five children in declaration order and returns
 * a binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;
import no.welrolin.selfservice.ui.screens.activation.login.DigitalKeyboardView;

/** View binding for resource {@code R.layout.activation_login_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the ui.screens.activation.login package, so moving or renaming that class
   * requires updating the import here.
   */
  @NonNull
  public final DigitalKeyboardView digitalKeyboardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textForgotPin;

  /**
   * Typed only as LinearLayout; bind checks that the container exists, not what it holds.
   */
  @NonNull
  public final LinearLayout viewGroupPinCells;

  private ActivationLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull DigitalKeyboardView digitalKeyboardView, @NonNull ProgressBar progressBar,
      @NonNull TextView textError, @NonNull TextView textForgotPin,
      @NonNull LinearLayout viewGroupPinCells) {
    this.rootView = rootView;
    this.digitalKeyboardView = digitalKeyboardView;
    this.progressBar = progressBar;
    this.textError = textError;
    this.textForgotPin = textForgotPin;
    this.viewGroupPinCells = viewGroupPinCells;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attaching are split: the inflater gets attachToRoot false and addView runs
   * afterwards. bind therefore always receives the inflated layout's own root.
   */
  @NonNull
  public static ActivationLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationLoginActivityBinding bind(@NonNull View rootView) {

    // Set before each of the five lookups. When the labelled block is left by break, it holds the
    // ID whose lookup gave null.
    int id;
    missingId: {
      id = R.id.digital_keyboard_view;
      // A custom view: the layout must use the DigitalKeyboardView class for this ID.
      DigitalKeyboardView digitalKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (digitalKeyboardView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The error and forgot-PIN texts are looked up after the keyboard and progress bar. A layout
      // lacking both the keyboard and text_error therefore reports only digital_keyboard_view.
      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_forgot_pin;
      TextView textForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPin == null) {
        break missingId;
      }

      id = R.id.view_group_pin_cells;
      // Starts empty; the activity adds the four PinCellViews itself.
      LinearLayout viewGroupPinCells = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPinCells == null) {
        break missingId;
      }

      // Every argument here is non-null, matching the @NonNull annotations on the fields.
      return new ActivationLoginActivityBinding((LinearLayout) rootView, digitalKeyboardView,
          progressBar, textError, textForgotPin, viewGroupPinCells);
    }
    // The resource name, not the raw integer, goes into the message, for example
    // package:id/view_group_pin_cells when the PIN-cell container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
