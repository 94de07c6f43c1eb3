/*
 * Binds a case-category dialog, exposing a close button and a container for category entries under
 * a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves the close
 * button and then the container, returning a binding only when both are present. A missing child
 * makes bind throw with that child's resource name.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.dialog_case_categories}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class DialogCaseCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton; a view with this ID of another type causes ClassCastException during bind.
   */
  @NonNull
  public final ImageButton buttonClose;

  /**
   * The container the dialog's category views are placed in; it is guaranteed non-null once bind
   * returns.
   */
  @NonNull
  public final LinearLayout viewGroupCategories;

  private DialogCaseCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull LinearLayout viewGroupCategories) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.viewGroupCategories = viewGroupCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaseCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaseCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_case_categories, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaseCategoriesBinding bind(@NonNull View rootView) {

    int id;
    // If button_close is missing, view_group_categories is never looked up and button_close is
    // reported.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.view_group_categories;
      LinearLayout viewGroupCategories = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupCategories == null) {
        break missingId;
      }

      // Both children are present here; the root must be a LinearLayout or the cast fails.
      return new DialogCaseCategoriesBinding((LinearLayout) rootView, buttonClose,
          viewGroupCategories);
    }
    // The resource name, rather than the integer ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
