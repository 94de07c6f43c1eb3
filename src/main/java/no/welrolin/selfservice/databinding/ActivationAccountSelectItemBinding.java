/*
 * Wraps one row of the account-selection list: a LinearLayout root holding a radio button, a title
 * text and a subtitle text. The row is produced by inflate, or by bind over a root inflated
 * elsewhere. bind resolves the three children in order and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_account_select_item}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationAccountSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ActivationAccountSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationAccountSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * To add a row to a container, pass the container as parent with attachToParent true. bind runs
   * after addView, so the lookups see the root already inside parent, but they search only the
   * root's own subtree.
   */
  @NonNull
  public static ActivationAccountSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_account_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationAccountSelectItemBinding bind(@NonNull View rootView) {

    // Assigned before each lookup so the failure path after the labelled block can name the ID
    // that came back null.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException; it takes the row
      // clicks.
      return new ActivationAccountSelectItemBinding((LinearLayout) rootView, radioButton,
          textSubtitle, textTitle);
    }
    // Converts the integer ID back to its resource name for the message, in the form
    // package:id/entry. With text_title absent, the message ends in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
