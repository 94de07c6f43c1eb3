/*
 * Wraps the invoices_list_item_header layout, a FrameLayout root with one required text view. The
 * inflate overloads inflate the layout and hand it to bind. bind confirms the child exists before
 * it builds the object.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.invoices_list_item_header}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class InvoicesListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTitle;

  private InvoicesListItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invoices_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesListItemHeaderBinding bind(@NonNull View rootView) {

    int id;
    // With a single lookup, a break always means the title text view is absent. The message then
    // names that ID's resource.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new InvoicesListItemHeaderBinding((FrameLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
