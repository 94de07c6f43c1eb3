/*
 * Binds the service-down error screen: a LinearLayout root holding a bottom bar, a button, a
 * scroll view and a WebView. inflate creates the layout unattached, optionally adds it to the
 * parent, and hands it to bind, which finds all four children by id or throws naming the first one
 * absent.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.service_down_error_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ServiceDownErrorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind passes only views it has already found, so every public field is non-null.
   */
  private ServiceDownErrorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button button, @NonNull ScrollView scroll,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.button = button;
    this.scroll = scroll;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDownErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDownErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.service_down_error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDownErrorActivityBinding bind(@NonNull View rootView) {

    // Each step stores the id before searching, so a break leaves id naming the missing view; with
    // several absent, the order bottom_bar, button, scroll, web_view decides which is reported.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ServiceDownErrorActivityBinding((LinearLayout) rootView, bottomBar, button,
          scroll, webView);
    }
    // Only reached by break; the resource name, for example one ending in id/web_view, makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
