/*
 * Ties a small view tree with a FrameLayout root to typed references for two TextViews and an
 * overlay View. The inflate overloads produce the tree and pass its root to bind. bind resolves
 * the three ids in order and either builds the binding or throws a NullPointerException naming the
 * first missing id.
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

/** View binding for resource {@code R.layout.events_list_item_chat}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListItemChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Kept as plain View, so any view class may carry this id.
   */
  @NonNull
  public final View mutedOverlay;

  @NonNull
  public final TextView title;

  private EventsListItemChatBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull View mutedOverlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.mutedOverlay = mutedOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container's layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; if attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.events_list_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemChatBinding bind(@NonNull View rootView) {

    int id;
    // Checks date, then muted_overlay, then title. If only title is missing, the first two lookups
    // succeed and id is left at R.id.title when the block breaks.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.muted_overlay;
      View mutedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mutedOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind received a root of another
      // class.
      return new EventsListItemChatBinding((FrameLayout) rootView, date, mutedOverlay, title);
    }
    // The stored id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
