/*
 * Binds the product_action_adapter_item layout, a LinearLayout holding a check ImageView, clear
 * and more-info ImageButtons, and title and description TextViews. inflate creates the views and
 * bind collects all five by id or throws with the name of the first one missing.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_action_adapter_item}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionAdapterItemBinding implements ViewBinding {
  /**
   * The layout's top view, reached through getRoot; it must be a LinearLayout for the cast in bind
   * to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton moreInfo;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind, so each field holds a found view and none is null.
   */
  private ProductActionAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check, @NonNull ImageButton clear, @NonNull TextView description, @NonNull ImageButton moreInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.clear = clear;
    this.description = description;
    this.moreInfo = moreInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView on it below throws.
    View root = inflater.inflate(R.layout.product_action_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of nested ifs: every null lookup breaks to the single
    // error path after it.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        // Lookups stop at the first missing child, so with check and title both absent only check
        // is named.
        break missingId;
      }

      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.more_info;
      ImageButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups passed; the same rootView is both searched and stored as the binding's
      // root.
      return new ProductActionAdapterItemBinding((LinearLayout) rootView, check, clear, description, moreInfo, title);
    }
    // The message turns id into its resource name, e.g. something in package:id/more_info form
    // when more_info is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
