/*
 * Wraps a card layout for an internet product item, resolving its five child views into public
 * fields under a CardView root. The inflate overloads produce the root and pass it to bind, which
 * checks every id in turn and constructs the binding only when all are present. A missing id ends
 * bind with a NullPointerException that names it.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductDetailsInternetItemInternetBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; bind requires it to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Final, non-null references filled in once by the constructor after bind found each of them.
   */
  @NonNull
  public final ImageButton buttonInternetServiceInfo;

  @NonNull
  public final TextView textInternetDownstream;

  @NonNull
  public final TextView textInternetProductName;

  @NonNull
  public final TextView textInternetUpstream;

  @NonNull
  public final LinearLayout viewGroupInternetActions;

  /**
   * Private: only bind calls this, after verifying all five lookups succeeded.
   */
  private ProductDetailsInternetItemInternetBinding(@NonNull CardView rootView,
      @NonNull ImageButton buttonInternetServiceInfo, @NonNull TextView textInternetDownstream,
      @NonNull TextView textInternetProductName, @NonNull TextView textInternetUpstream,
      @NonNull LinearLayout viewGroupInternetActions) {
    this.rootView = rootView;
    this.buttonInternetServiceInfo = buttonInternetServiceInfo;
    this.textInternetDownstream = textInternetDownstream;
    this.textInternetProductName = textInternetProductName;
    this.textInternetUpstream = textInternetUpstream;
    this.viewGroupInternetActions = viewGroupInternetActions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsInternetItemInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsInternetItemInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the card itself, which bind and
    // getRoot need; attaching happens below if asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.product_details_internet_item_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsInternetItemInternetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving through a break skips the return, so control reaches the throw with id naming the
    // failed lookup.
    missingId: {
      // For example, if button_internet_service_info is absent, the first check breaks and the
      // message names it, regardless of the other four.
      id = R.id.button_internet_service_info;
      ImageButton buttonInternetServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInternetServiceInfo == null) {
        break missingId;
      }

      id = R.id.text_internet_downstream;
      TextView textInternetDownstream = ViewBindings.findChildViewById(rootView, id);
      if (textInternetDownstream == null) {
        break missingId;
      }

      id = R.id.text_internet_product_name;
      TextView textInternetProductName = ViewBindings.findChildViewById(rootView, id);
      if (textInternetProductName == null) {
        break missingId;
      }

      id = R.id.text_internet_upstream;
      TextView textInternetUpstream = ViewBindings.findChildViewById(rootView, id);
      if (textInternetUpstream == null) {
        break missingId;
      }

      id = R.id.view_group_internet_actions;
      LinearLayout viewGroupInternetActions = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInternetActions == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ProductDetailsInternetItemInternetBinding((CardView) rootView,
          buttonInternetServiceInfo, textInternetDownstream, textInternetProductName,
          textInternetUpstream, viewGroupInternetActions);
    }
    // Converts the integer id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
