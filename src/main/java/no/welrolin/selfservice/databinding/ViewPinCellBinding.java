/*
 * Binds one PIN cell: a FrameLayout root holding a TextView with id text_char and a View with id
 * view_char_mask. inflate creates the view unattached, adds it to the parent on request and calls
 * bind, which finds both children or throws. Because text_char is looked up first, the error names
 * text_char when both are absent.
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

/** View binding for resource {@code R.layout.view_pin_cell}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ViewPinCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textChar;

  /**
   * Typed as plain View, so the lookup accepts whatever view class has this id in the layout.
   */
  @NonNull
  public final View viewCharMask;

  private ViewPinCellBinding(@NonNull FrameLayout rootView, @NonNull TextView textChar,
      @NonNull View viewCharMask) {
    this.rootView = rootView;
    this.textChar = textChar;
    this.viewCharMask = viewCharMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_pin_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinCellBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.text_char;
      TextView textChar = ViewBindings.findChildViewById(rootView, id);
      if (textChar == null) {
        break missingId;
      }

      id = R.id.view_char_mask;
      View viewCharMask = ViewBindings.findChildViewById(rootView, id);
      if (viewCharMask == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after both lookups have
      // succeeded.
      return new ViewPinCellBinding((FrameLayout) rootView, textChar, viewCharMask);
    }
    // Only reached by break; id still holds the failed lookup's id, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
