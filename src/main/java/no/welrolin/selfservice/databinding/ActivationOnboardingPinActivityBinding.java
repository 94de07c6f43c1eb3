/*
 * Binds the PIN-entry layout, exposing its hidden edit field, progress bar, texts and cell
 * container as typed, non-null fields. inflate builds the view tree and hands the root to bind.
 * bind resolves the six child IDs in order and fails with a NullPointerException on the first one
 * it cannot find. It returns a binding only when every child is present.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_onboarding_pin_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationOnboardingPinActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPinHidden;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout viewGroupPinCells;

  private ActivationOnboardingPinActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPinHidden, @NonNull ProgressBar progressBar,
      @NonNull TextView textError, @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull LinearLayout viewGroupPinCells) {
    this.rootView = rootView;
    this.editPinHidden = editPinHidden;
    this.progressBar = progressBar;
    this.textError = textError;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewGroupPinCells = viewGroupPinCells;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationOnboardingPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationOnboardingPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attachment happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activation_onboarding_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationOnboardingPinActivityBinding bind(@NonNull View rootView) {

    int id;
    // Breaking out of this block skips construction and leaves id set to the ID that failed. If
    // text_subtitle is missing, for instance, text_title and view_group_pin_cells are never
    // searched.
    missingId: {
      id = R.id.edit_pin_hidden;
      EditText editPinHidden = ViewBindings.findChildViewById(rootView, id);
      if (editPinHidden == null) {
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

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_group_pin_cells;
      LinearLayout viewGroupPinCells = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPinCells == null) {
        break missingId;
      }

      // All six lookups succeeded by here; the root must be a LinearLayout or the cast fails.
      return new ActivationOnboardingPinActivityBinding((LinearLayout) rootView, editPinHidden,
          progressBar, textError, textSubtitle, textTitle, viewGroupPinCells);
    }
    // The exception message carries the missing view's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
