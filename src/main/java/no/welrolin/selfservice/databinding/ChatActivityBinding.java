/*
 * Binds the chat screen layout, which has a FrameLayout root containing a progress bar and a frame
 * container. inflate builds the tree and bind resolves both children, returning the binding only
 * if both exist. Otherwise it throws with the resource name of the first child it could not find.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.chat_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ChatActivityBinding implements ViewBinding {
  /**
   * Returned as a FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout container; code that fills it at runtime reaches it only through this field once
   * bind has succeeded.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private ChatActivityBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // progress_bar is looked up first, so when both IDs are missing it is the one reported.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ChatActivityBinding((FrameLayout) rootView, progressBar, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
