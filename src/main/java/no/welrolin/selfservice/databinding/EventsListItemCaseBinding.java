/*
 * Ties a view tree with a FrameLayout root to typed references for seven TextViews, an overlay
 * View and a DotsIndicator. The inflate overloads build the tree and forward its root to bind, and
 * callers with an existing root call bind themselves. bind checks nine ids in sequence and
 * constructs the instance only when all resolve. A tree missing any one of them fails with a
 * NullPointerException naming the first absent id.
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

/** View binding for resource {@code R.layout.events_list_item_case}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListItemCaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final View mutedOverlay;

  /**
   * repliesCount and repliesLabel are separate ids, each looked up and null-checked on its own, so
   * the layout must define both.
   */
  @NonNull
  public final TextView repliesCount;

  @NonNull
  public final TextView repliesLabel;

  /**
   * Assigned from the generic lookup, so a view of a different class with this id raises
   * ClassCastException inside bind.
   */
  @NonNull
  public final DotsIndicator spinningIndicator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Private so that only bind creates instances, after each argument has been confirmed non-null.
   */
  private EventsListItemCaseBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull View mutedOverlay, @NonNull TextView repliesCount, @NonNull TextView repliesLabel,
      @NonNull DotsIndicator spinningIndicator, @NonNull TextView status,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.mutedOverlay = mutedOverlay;
    this.repliesCount = repliesCount;
    this.repliesLabel = repliesLabel;
    this.spinningIndicator = spinningIndicator;
    this.status = status;
    this.subtitle = subtitle;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. That keeps the
    // returned view the layout root, and attaching is then done manually when asked.
    View root = inflater.inflate(R.layout.events_list_item_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemCaseBinding bind(@NonNull View rootView) {

    int id;
    // Nine lookups in order: date, muted_overlay, replies_count, replies_label,
    // spinning_indicator, status, subtitle, title, type. If replies_label and title are both
    // missing, the exception names replies_label. The later lookups never run after the break.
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

      id = R.id.replies_count;
      TextView repliesCount = ViewBindings.findChildViewById(rootView, id);
      if (repliesCount == null) {
        break missingId;
      }

      id = R.id.replies_label;
      TextView repliesLabel = ViewBindings.findChildViewById(rootView, id);
      if (repliesLabel == null) {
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // All nine references are non-null at this point. The cast requires the root passed to bind
      // to be a FrameLayout.
      return new EventsListItemCaseBinding((FrameLayout) rootView, date, mutedOverlay, repliesCount,
          repliesLabel, spinningIndicator, status, subtitle, title, type);
    }
    // id holds the first id that failed, and getResourceName converts it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
