/*
 * Wraps a layout whose only view is a single TextView, exposing it both as the root and as
 * textRouterSsid. bind does no id lookup; it casts the supplied view directly.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.welrolin.selfservice.R;

public final class ProductDetailsInternetItemRouterSsidBinding implements ViewBinding {
  /**
   * Same object as textRouterSsid; both fields hold the one TextView.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textRouterSsid;

  private ProductDetailsInternetItemRouterSsidBinding(@NonNull TextView rootView,
      @NonNull TextView textRouterSsid) {
    this.rootView = rootView;
    this.textRouterSsid = textRouterSsid;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsInternetItemRouterSsidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsInternetItemRouterSsidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the TextView itself; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.product_details_internet_item_router_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsInternetItemRouterSsidBinding bind(@NonNull View rootView) {
    // Explicit check so a null view fails here with the message "rootView" rather than at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView; no child search is done because the
    // root is the only view.
    TextView textRouterSsid = (TextView) rootView;

    return new ProductDetailsInternetItemRouterSsidBinding((TextView) rootView, textRouterSsid);
  }
}
