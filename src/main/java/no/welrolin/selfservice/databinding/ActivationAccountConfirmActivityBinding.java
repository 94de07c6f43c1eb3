/*
 * Holds typed references to the views of the account-confirmation layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind, and both routes end in bind. bind looks up
 * each required child by ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find. The fields are final and set once in the private constructor, so a binding
 * reflects the views found at bind time.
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

/** View binding for resource {@code R.layout.activation_account_confirm_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationAccountConfirmActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the LinearLayout it was
   * cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirmMeNo;

  @NonNull
  public final Button buttonConfirmMeYes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textCallUs;

  @NonNull
  public final TextView textUserBirth;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final LinearLayout viewGroupConfirmButtons;

  private ActivationAccountConfirmActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirmMeNo, @NonNull Button buttonConfirmMeYes,
      @NonNull ProgressBar progressBar, @NonNull TextView textCallUs,
      @NonNull TextView textUserBirth, @NonNull TextView textUserName,
      @NonNull LinearLayout viewGroupConfirmButtons) {
    this.rootView = rootView;
    this.buttonConfirmMeNo = buttonConfirmMeNo;
    this.buttonConfirmMeYes = buttonConfirmMeYes;
    this.progressBar = progressBar;
    this.textCallUs = textCallUs;
    this.textUserBirth = textUserBirth;
    this.textUserName = textUserName;
    this.viewGroupConfirmButtons = viewGroupConfirmButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationAccountConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given attachToRoot false, and the root is added to parent afterwards,
   * so parent otherwise only supplies layout parameters. When attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static ActivationAccountConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_account_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationAccountConfirmActivityBinding bind(@NonNull View rootView) {

    // id is updated before each lookup so that, after a break out of the labelled block, it still
    // holds the ID that was not found. The lookups run in field order, so only the first absent
    // view is reported.
    int id;
    missingId: {
      id = R.id.button_confirm_me_no;
      // findChildViewById searches the children of rootView rather than rootView itself. A view of
      // a different class under this ID fails the implicit cast with ClassCastException instead of
      // producing null.
      Button buttonConfirmMeNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmMeNo == null) {
        break missingId;
      }

      id = R.id.button_confirm_me_yes;
      Button buttonConfirmMeYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmMeYes == null) {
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

      id = R.id.text_user_birth;
      TextView textUserBirth = ViewBindings.findChildViewById(rootView, id);
      if (textUserBirth == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view_group_confirm_buttons;
      // Holds both confirm buttons, so the activity hides and shows them together.
      LinearLayout viewGroupConfirmButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupConfirmButtons == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivationAccountConfirmActivityBinding((LinearLayout) rootView, buttonConfirmMeNo,
          buttonConfirmMeYes, progressBar, textCallUs, textUserBirth, textUserName,
          viewGroupConfirmButtons);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
