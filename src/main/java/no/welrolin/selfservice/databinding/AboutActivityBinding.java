/*
 * Inflates or wraps the about screen's layout and holds its four child views as fields, so callers
 * reach them without their own lookups. Both inflate paths end in bind, which finds each child by
 * id under the root and fails at once if one is absent, so a built binding never holds a null
 * view.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.about_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView errorLayout,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; the view
    // is added afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {

    int id;
    // Each failed lookup leaves its id in id and breaks out of the block, skipping the
    // constructor.
    missingId: {
      id = R.id.error_layout;
      TextView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new AboutActivityBinding((LinearLayout) rootView, errorLayout, progress, toolbar,
          webView);
    }
    // Turns the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
