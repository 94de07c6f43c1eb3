/*
 * Binds the product_action_adapter_sheet_content layout, whose FrameLayout root must contain one
 * ListView with id list. inflate creates the tree and bind wraps the root and list, or throws if
 * the list is not found.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_action_adapter_sheet_content}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionAdapterSheetContentBinding implements ViewBinding {
  /**
   * Unlike the other item layouts, this root is a FrameLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  private ProductActionAdapterSheetContentBinding(@NonNull FrameLayout rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionAdapterSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionAdapterSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given; whether it is attached is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.product_action_adapter_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionAdapterSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // A null list breaks out to the exception below, with id still set to R.id.list.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a FrameLayout; any other type throws a
      // ClassCastException here.
      return new ProductActionAdapterSheetContentBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
