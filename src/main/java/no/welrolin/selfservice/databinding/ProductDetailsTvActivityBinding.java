/*
 * Holds typed references to the views of the product_details_tv_activity layout so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it builds the binding through the private
 * constructor. The root must be a LinearLayout, and getRoot returns that same view.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/**
 * Instances do not change after construction: every field is final and set once from bind, so the
 * references reflect the view tree as it was when bind ran.
 */
public final class ProductDetailsTvActivityBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final LinearLayout componentsContainer;

    @NonNull
    public final LinearLayout componentsLayout;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout incidentsContainer;

    @NonNull
    public final LinearLayout packagesContainer;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final LinearLayout singleChannelsContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that instances come only from bind, which has already checked that none of the
     * child views is null.
     */
    private ProductDetailsTvActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actionsContainer, @NonNull LinearLayout componentsContainer,
            @NonNull LinearLayout componentsLayout, @NonNull LinearLayout content,
            @NonNull LinearLayout errorLayout, @NonNull LinearLayout incidentsContainer,
            @NonNull LinearLayout packagesContainer, @NonNull ProgressBar progress,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scroll,
            @NonNull LinearLayout singleChannelsContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.componentsContainer = componentsContainer;
        this.componentsLayout = componentsLayout;
        this.content = content;
        this.errorLayout = errorLayout;
        this.incidentsContainer = incidentsContainer;
        this.packagesContainer = packagesContainer;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.scroll = scroll;
        this.singleChannelsContainer = singleChannelsContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailsTvActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the XML are not resolved
        // against any container and the returned view is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailsTvActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters can be resolved, while attachment is
        // always false here. Attaching is done by addView below, so the inflater returns the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.product_details_tv_activity, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsTvActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up. After a break it is the id of the first
        // missing view, used for the error message.
        int id;
        // The labelled block gives every failed lookup a single exit: each break skips the
        // constructor call and falls through to the throw.
        missingId: {
            id = R.id.actions_container;
            // findChildViewById returns null when no view with this id is found below rootView.
            // The checks run in a fixed order, so if actions_container exists but
            // components_container does not, the exception names components_container.
            LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionsContainer == null) {
                break missingId;
            }

            id = R.id.components_container;
            LinearLayout componentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (componentsContainer == null) {
                break missingId;
            }

            id = R.id.components_layout;
            LinearLayout componentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (componentsLayout == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.error_layout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.incidents_container;
            LinearLayout incidentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (incidentsContainer == null) {
                break missingId;
            }

            id = R.id.packages_container;
            LinearLayout packagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (packagesContainer == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.single_channels_container;
            LinearLayout singleChannelsContainer = ViewBindings.findChildViewById(rootView, id);
            if (singleChannelsContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type raises
            // ClassCastException rather than the missing-view exception.
            return new ProductDetailsTvActivityBinding((LinearLayout) rootView, actionsContainer,
                    componentsContainer, componentsLayout, content, errorLayout,
                    incidentsContainer, packagesContainer, progress, refreshLayout, scroll,
                    singleChannelsContainer, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies which view the layout lacks instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
