/*
 * Binds the event_details_case_reply_activity layout, whose root must be a LinearLayout, to five
 * typed views. Either inflate overload produces the tree and passes it to bind. bind resolves
 * date, header, reply, scroll and toolbar in that order and throws on the first one absent, so a
 * returned binding has every field set to a non-null view.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.event_details_case_reply_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventDetailsCaseReplyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * A nested LinearLayout found by ID under the root; it is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView reply;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind can create an instance, which happens only after all five lookups
   * succeed.
   */
  private EventDetailsCaseReplyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull LinearLayout header, @NonNull TextView reply,
      @NonNull ScrollView scroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.date = date;
    this.header = header;
    this.reply = reply;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsCaseReplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsCaseReplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_details_case_reply_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsCaseReplyActivityBinding bind(@NonNull View rootView) {

    // id always holds the ID being looked up, which is what the error message reports after a
    // break.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new EventDetailsCaseReplyActivityBinding((LinearLayout) rootView, date, header, reply,
          scroll, toolbar);
    }
    // Example: a layout without the reply view leaves id at R.id.reply, the exception names it,
    // and scroll and toolbar are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
