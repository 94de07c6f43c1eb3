/*
 * Binds the product_incident_details_sheet_content layout, a LinearLayout containing description
 * and time text views. inflate creates the tree and passes it to bind, which finds both children
 * by id in that order. It either builds the binding or throws a NullPointerException naming the
 * first absent id.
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

public final class ProductIncidentDetailsSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView time;

  private ProductIncidentDetailsSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView time) {
    this.rootView = rootView;
    this.description = description;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIncidentDetailsSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIncidentDetailsSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The separate addView runs only for a true flag and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.product_incident_details_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIncidentDetailsSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // With description present and time absent, the break leaves id as R.id.time, so the message
    // reports time.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new ProductIncidentDetailsSheetContentBinding((LinearLayout) rootView, description,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
