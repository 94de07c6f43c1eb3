/*
 * Binds the product_details_tv_package_activity layout, a LinearLayout with a toolbar, a WebView
 * description, a RecyclerView of logos, a scroll view, and progress and error views. Callers
 * inflate through either overload, which hands the root to bind. bind looks up the eight children
 * in declaration order and aborts with a NullPointerException naming the first missing id.
 * Otherwise it builds the binding through the private constructor. Fields are final, so the
 * references stay as bound.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductDetailsTvPackageActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final WebView desc;

    @NonNull
    public final LinearLayout descLayout;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final RecyclerView logos;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reached only from bind, after every child argument has been checked against null.
     */
    private ProductDetailsTvPackageActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull WebView desc,
            @NonNull LinearLayout descLayout, @NonNull LinearLayout errorLayout,
            @NonNull RecyclerView logos, @NonNull ProgressBar progress,
            @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.desc = desc;
        this.descLayout = descLayout;
        this.errorLayout = errorLayout;
        this.logos = logos;
        this.progress = progress;
        this.scroll = scroll;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailsTvPackageActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailsTvPackageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; attaching happens separately, so this
        // call always yields the layout root. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.product_details_tv_package_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsTvPackageActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a break leaves the block, it still names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.desc;
            // The WebView is found like any other child. With content_layout present and desc
            // absent, binding ends here and the message names desc.
            WebView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.desc_layout;
            LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
            if (descLayout == null) {
                break missingId;
            }

            id = R.id.error_layout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.logos;
            RecyclerView logos = ViewBindings.findChildViewById(rootView, id);
            if (logos == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root element must be a LinearLayout, or this cast throws ClassCastException.
            return new ProductDetailsTvPackageActivityBinding((LinearLayout) rootView, contentLayout,
                    desc, descLayout, errorLayout, logos, progress, scroll, toolbar);
        }
        // Only reached through a break. The resource name makes the failure readable instead of a
        // raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
