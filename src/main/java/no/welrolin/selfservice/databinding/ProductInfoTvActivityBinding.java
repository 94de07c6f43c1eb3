/*
 * Wraps a LinearLayout root with a toolbar, a web view and an included no-results section. bind
 * resolves the toolbar, then the included view, which it wraps in its own
 * ViewNoResultsDarkBinding, then the web view. The nested binding is exposed as a field instead of
 * the raw included view.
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

/** View binding for resource {@code R.layout.product_info_tv_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductInfoTvActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the nested binding built from the view with R.id.view_no_results, so that section is
   * reached through that binding.
   */
  @NonNull
  public final ViewNoResultsDarkBinding viewNoResults;

  @NonNull
  public final WebView webView;

  private ProductInfoTvActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewNoResultsDarkBinding viewNoResults, @NonNull WebView webView) {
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
  public static ProductInfoTvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoTvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_info_tv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoTvActivityBinding bind(@NonNull View rootView) {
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
      // Runs before the web view lookup, so any exception from the nested bind surfaces ahead of
      // an error about a missing web view.
      ViewNoResultsDarkBinding binding_viewNoResults = ViewNoResultsDarkBinding.bind(viewNoResults);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ProductInfoTvActivityBinding((LinearLayout) rootView, toolbar, binding_viewNoResults, webView);
    }
    // id is the lookup that failed. For example, with the toolbar and included view present but
    // the web view absent, the message carries the resource name for R.id.web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
