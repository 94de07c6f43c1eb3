/*
 * Binds the product_details_tv_item_listing layout, rooted at a MaterialCardView, giving direct
 * access to a title row, a channel count text and a RecyclerView of logos. inflate creates the
 * tree and calls bind, which checks each required child in a fixed order and throws on the first
 * absent one. Otherwise the private constructor stores all four references together with the root.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.welrolin.selfservice.R;

public final class ProductDetailsTvItemListingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView channelsCount;

  @NonNull
  public final RecyclerView logos;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private ProductDetailsTvItemListingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView channelsCount, @NonNull RecyclerView logos, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.channelsCount = channelsCount;
    this.logos = logos;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsTvItemListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsTvItemListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters. The view is attached by addView
    // below and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.product_details_tv_item_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsTvItemListingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. A layout lacking both logos and title reports logos, since
    // logos is checked before title.
    missingId: {
      id = R.id.channels_count;
      TextView channelsCount = ViewBindings.findChildViewById(rootView, id);
      if (channelsCount == null) {
        break missingId;
      }

      id = R.id.logos;
      RecyclerView logos = ViewBindings.findChildViewById(rootView, id);
      if (logos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Casting requires the root element to be a MaterialCardView, otherwise ClassCastException
      // is thrown.
      return new ProductDetailsTvItemListingBinding((MaterialCardView) rootView, channelsCount,
          logos, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
