/*
 * Builds a typed holder over the goodwill_activity layout: a toolbar, a web view and a nested
 * binding for the included no-results view. inflate creates the tree and passes it to bind. bind
 * can also wrap a tree that already exists, and it either returns the holder or throws naming the
 * first required ID it did not find.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class GoodwillActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewNoResultsDarkBinding viewNoResults;

  @NonNull
  public final WebView webView;

  private GoodwillActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ViewNoResultsDarkBinding viewNoResults, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewNoResults = viewNoResults;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodwillActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodwillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent, while a non-null
    // parent still supplies layout parameters; attaching happens by hand below.
    View root = inflater.inflate(R.layout.goodwill_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodwillActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_no_results;
      View viewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResults == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, so its children are reached through
      // viewNoResults.
      ViewNoResultsDarkBinding binding_viewNoResults = ViewNoResultsDarkBinding.bind(viewNoResults);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new GoodwillActivityBinding((LinearLayout) rootView, toolbar, binding_viewNoResults,
          webView);
    }
    // This line is reached only by break, so id holds the ID that failed. For example, when only
    // the web view is absent, the name ends in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
