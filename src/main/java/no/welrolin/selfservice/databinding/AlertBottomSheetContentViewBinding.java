/*
 * Binds the content view of an alert bottom sheet: a FrameLayout root holding one required text
 * view. inflate produces the tree and bind resolves the text child by ID. bind returns a binding
 * only when that child exists, and otherwise throws with its resource name.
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

/** View binding for resource {@code R.layout.alert_bottom_sheet_content_view}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class AlertBottomSheetContentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers can add views to it without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private AlertBottomSheetContentViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBottomSheetContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBottomSheetContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_bottom_sheet_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBottomSheetContentViewBinding bind(@NonNull View rootView) {

    int id;
    // findChildViewById searches only below the root, so the text view sits inside a FrameLayout
    // root rather than being the root.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached once text is non-null; the cast throws if the root is not a FrameLayout.
      return new AlertBottomSheetContentViewBinding((FrameLayout) rootView, text);
    }
    // The only possible failure here is R.id.text, since it is the one ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
