/*
 * Gives typed access to the invoice_info_activity layout: a LinearLayout root holding a toolbar, a
 * web view and an included no-results view that gets its own nested binding. Callers use inflate
 * to create the tree or bind to wrap an existing one. bind checks the three children in order and
 * throws on the first one absent.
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

public final class InvoiceInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewNoResultsDarkBinding viewNoResults;

  @NonNull
  public final WebView webView;

  private InvoiceInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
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
  public static InvoiceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_info_activity, parent, false);
    // When attaching, parent must be non-null. The view is added only after inflation so that the
    // inflater's return value is the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceInfoActivityBinding bind(@NonNull View rootView) {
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
      // The lookup found only the include's root, so the nested binding is built from it to reach
      // the views inside.
      ViewNoResultsDarkBinding binding_viewNoResults = ViewNoResultsDarkBinding.bind(viewNoResults);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root requires bind to receive a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InvoiceInfoActivityBinding((LinearLayout) rootView, toolbar, binding_viewNoResults,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
