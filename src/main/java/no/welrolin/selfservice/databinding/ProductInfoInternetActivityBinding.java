/*
 * Binds the product_info_internet_activity layout, a LinearLayout with a toolbar, a WebView and an
 * included view wrapped in its own ViewNoResultsDarkBinding. bind resolves the children in order
 * (toolbar, the included view, then the WebView) and throws with the resource name of the first
 * one that is absent. The included view becomes a nested binding before the WebView lookup, so
 * that binding step runs even if the WebView turns out to be missing.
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

public final class ProductInfoInternetActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds a nested binding rather than a view, so callers reach the included layout's children
     * through it.
     */
    @NonNull
    public final ViewNoResultsDarkBinding viewNoResults;

    @NonNull
    public final WebView webView;

    private ProductInfoInternetActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar, @NonNull ViewNoResultsDarkBinding viewNoResults,
            @NonNull WebView webView) {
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
    public static ProductInfoInternetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductInfoInternetActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_info_internet_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductInfoInternetActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_no_results;
            // Looked up as a plain View because only its id is needed here. The null check ensures
            // the included view exists before its own binding is created from it.
            View viewNoResults = ViewBindings.findChildViewById(rootView, id);
            if (viewNoResults == null) {
                break missingId;
            }
            ViewNoResultsDarkBinding binding_viewNoResults = ViewNoResultsDarkBinding.bind(viewNoResults);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, otherwise
            // ClassCastException is thrown.
            return new ProductInfoInternetActivityBinding((LinearLayout) rootView, toolbar,
                    binding_viewNoResults, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
