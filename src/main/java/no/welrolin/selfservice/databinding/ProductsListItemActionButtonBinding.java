/*
 * Gives typed access to the products_list_item_action_button layout: a LinearLayout root plus the
 * clear ImageButton, the icon ImageView and the text TextView found inside it. Both inflate
 * methods end in bind, which checks the three ids in that order. bind throws NullPointerException
 * naming the first one that is absent, so a returned binding never holds a null view.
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

public final class ProductsListItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ProductsListItemActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton clear, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.clear = clear;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root stays unattached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.products_list_item_action_button, parent, false);
    // Attaching after inflation, instead of through the inflater, keeps root as the layout's own
    // top view. attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemActionButtonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed.
      return new ProductsListItemActionButtonBinding((LinearLayout) rootView, clear, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
