/*
 * Binds the event_details_case_activity layout, whose root is a FrameLayout, to nine typed view
 * fields. The inflate overloads create the view tree and delegate to bind, which resolves each ID
 * under the root in the order written and throws on the first one it cannot find. A binding that
 * is returned therefore always has all nine views set, and it never changes after construction.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.event_details_case_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventDetailsCaseActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * The field type is fixed to LinearLayout; because the lookup is generic, a view with this ID of
   * another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout repliesContainer;

  @NonNull
  public final TextView repliesEmpty;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textCreated;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topic;

  /**
   * Only bind calls this constructor, after each of the nine lookups has succeeded.
   */
  private EventDetailsCaseActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout repliesContainer,
      @NonNull TextView repliesEmpty, @NonNull ScrollView scroll, @NonNull TextView status,
      @NonNull TextView textCreated, @NonNull TextView textDate, @NonNull Toolbar toolbar,
      @NonNull TextView topic) {
    this.rootView = rootView;
    this.description = description;
    this.repliesContainer = repliesContainer;
    this.repliesEmpty = repliesEmpty;
    this.scroll = scroll;
    this.status = status;
    this.textCreated = textCreated;
    this.textDate = textDate;
    this.toolbar = toolbar;
    this.topic = topic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsCaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsCaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself; the optional
    // addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.event_details_case_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsCaseActivityBinding bind(@NonNull View rootView) {

    // Each assignment to id comes before its lookup, so after a break id names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.replies_container;
      LinearLayout repliesContainer = ViewBindings.findChildViewById(rootView, id);
      if (repliesContainer == null) {
        break missingId;
      }

      id = R.id.replies_empty;
      TextView repliesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (repliesEmpty == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_created;
      TextView textCreated = ViewBindings.findChildViewById(rootView, id);
      if (textCreated == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than with the
      // missing-view message.
      return new EventDetailsCaseActivityBinding((FrameLayout) rootView, description,
          repliesContainer, repliesEmpty, scroll, status, textCreated, textDate, toolbar, topic);
    }
    // Example: if every view up to status is found but textCreated is not, the exception carries
    // the resource name for R.id.text_created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
