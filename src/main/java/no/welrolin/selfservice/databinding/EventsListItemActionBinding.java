/*
 * Ties a view tree with a FrameLayout root to typed references for four TextViews, an overlay View
 * and a DotsIndicator. The inflate overloads create the tree from the layout resource and hand its
 * root to bind. bind looks up the six ids one by one, breaks out at the first one not found and
 * throws with that id's name. Otherwise it builds the binding through the private constructor, so
 * a held instance has every field set.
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
import no.welrolin.selfservice.ui.screens.events.list.widget.DotsIndicator;

/** View binding for resource {@code R.layout.events_list_item_action}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * A plain View reference; the layout may use any view class for this id.
   */
  @NonNull
  public final View mutedOverlay;

  /**
   * The lookup result is assigned to DotsIndicator, so a view of another class under this id
   * throws ClassCastException during bind rather than later.
   */
  @NonNull
  public final DotsIndicator spinningIndicator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private EventsListItemActionBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull View mutedOverlay, @NonNull DotsIndicator spinningIndicator,
      @NonNull TextView status, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.mutedOverlay = mutedOverlay;
    this.spinningIndicator = spinningIndicator;
    this.status = status;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching when requested goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.events_list_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemActionBinding bind(@NonNull View rootView) {

    int id;
    // Order of checks: date, muted_overlay, spinning_indicator, status, title, type. With status
    // and type both absent, the message names status because the break skips the remaining
    // lookups.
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

      id = R.id.spinning_indicator;
      DotsIndicator spinningIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spinningIndicator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the FrameLayout cast rejects a root of
      // any other class.
      return new EventsListItemActionBinding((FrameLayout) rootView, date, mutedOverlay,
          spinningIndicator, status, title, type);
    }
    // The int left in id is turned into its resource name so the exception identifies which view
    // the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
