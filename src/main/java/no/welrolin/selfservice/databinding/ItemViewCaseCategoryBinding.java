/*
 * Binds the item_view_case_category layout, whose LinearLayout root must hold two TextViews,
 * text_description and text_title. inflate builds the tree and bind finds both children or fails
 * with a NullPointerException naming the missing one.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.item_view_case_category}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ItemViewCaseCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after both lookups succeeded, so neither TextView field is ever null.
   */
  private ItemViewCaseCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCaseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCaseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_case_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCaseCategoryBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in this order, text_description then text_title; if both are absent, the
    // reported id is text_description.
    missingId: {
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        // Breaking out skips the constructor and goes to the lines that build the error message
        // from the current id.
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting here assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException before a binding is made.
      return new ItemViewCaseCategoryBinding((LinearLayout) rootView, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
