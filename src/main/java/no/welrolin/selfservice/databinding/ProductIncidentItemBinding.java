/*
 * Binds the product_incident_item layout, a FrameLayout row holding an arrow image and title and
 * subtitle text views. bind resolves the three children in order and fails on the first missing
 * one with its resource name. It stores the root twice: as rootView for getRoot and as the public
 * viewGroupIncidentRoot, so callers can reach the row container through a named field.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductIncidentItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView textIncidentSubtitle;

    @NonNull
    public final TextView textIncidentTitle;

    /**
     * Not a separate child: bind fills it with the root view itself.
     */
    @NonNull
    public final FrameLayout viewGroupIncidentRoot;

    private ProductIncidentItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView textIncidentSubtitle, @NonNull TextView textIncidentTitle,
            @NonNull FrameLayout viewGroupIncidentRoot) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.textIncidentSubtitle = textIncidentSubtitle;
        this.textIncidentTitle = textIncidentTitle;
        this.viewGroupIncidentRoot = viewGroupIncidentRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductIncidentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductIncidentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not delegated to the inflater. addView below handles it and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.product_incident_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductIncidentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // Checked after arrow, so if both are missing the message names arrow.
            id = R.id.text_incident_subtitle;
            TextView textIncidentSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textIncidentSubtitle == null) {
                break missingId;
            }

            id = R.id.text_incident_title;
            TextView textIncidentTitle = ViewBindings.findChildViewById(rootView, id);
            if (textIncidentTitle == null) {
                break missingId;
            }

            // Taken from the root directly rather than looked up, so it needs no null check. A
            // root that is not a FrameLayout fails here with ClassCastException.
            FrameLayout viewGroupIncidentRoot = (FrameLayout) rootView;

            return new ProductIncidentItemBinding((FrameLayout) rootView, arrow,
                    textIncidentSubtitle, textIncidentTitle, viewGroupIncidentRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
