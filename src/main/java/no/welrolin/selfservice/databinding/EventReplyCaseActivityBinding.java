/*
 * Ties a view tree with a FrameLayout root to typed references for an EditText, a ProgressBar, an
 * overlay View, a ScrollView and a Toolbar. The inflate overloads create the tree and pass its
 * root to bind. bind looks up the five ids in order and only then runs the private constructor.
 * Callers therefore receive either a fully populated binding or a NullPointerException naming the
 * first id that was not found.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.event_reply_case_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventReplyCaseActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText message;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View progressOverlay;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private EventReplyCaseActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText message,
      @NonNull ProgressBar progress, @NonNull View progressOverlay, @NonNull ScrollView scroll,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.progressOverlay = progressOverlay;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventReplyCaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout attributes unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReplyCaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done manually
    // so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.event_reply_case_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReplyCaseActivityBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run message, progress, progress_overlay, scroll, toolbar, and the first failure
    // breaks out. If both scroll and toolbar are absent, only scroll is reported, because the
    // break skips the toolbar lookup.
    missingId: {
      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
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

      // Reached only when all five lookups succeeded. The cast to FrameLayout fails with
      // ClassCastException if bind was handed a root of another class.
      return new EventReplyCaseActivityBinding((FrameLayout) rootView, message, progress,
          progressOverlay, scroll, toolbar);
    }
    // getResourceName converts the stored int into its full resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
