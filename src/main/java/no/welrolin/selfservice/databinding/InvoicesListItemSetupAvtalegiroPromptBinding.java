/*
 * Binds the invoices_list_item_setup_avtalegiro_prompt layout, whose LinearLayout root must
 * contain one required ImageView, button_close. inflate creates the views, and bind checks for
 * that child and wraps it or throws.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.invoices_list_item_setup_avtalegiro_prompt}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class InvoicesListItemSetupAvtalegiroPromptBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view given to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  private InvoicesListItemSetupAvtalegiroPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesListItemSetupAvtalegiroPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesListItemSetupAvtalegiroPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachToParent decides separately
    // whether the root is added to it.
    View root = inflater.inflate(R.layout.invoices_list_item_setup_avtalegiro_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesListItemSetupAvtalegiroPromptBinding bind(@NonNull View rootView) {

    int id;
    // With one lookup, the labeled block has a single exit: a null button_close breaks out to the
    // exception below, carrying its id.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new InvoicesListItemSetupAvtalegiroPromptBinding((LinearLayout) rootView, buttonClose);
    }
    // Turns the integer id into its package:type/entry resource name, so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
