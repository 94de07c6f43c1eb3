/*
 * Binds the product_details_tv_compo_set_top_box layout, whose root is a CardView, exposing its
 * info button and the name and pvr text views. The inflate overloads create the view and pass it
 * to bind. bind resolves the three children in order and throws, naming the first id it cannot
 * find.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductDetailsTvCompoSetTopBoxBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton info;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView pvr;

    private ProductDetailsTvCompoSetTopBoxBinding(@NonNull CardView rootView,
            @NonNull ImageButton info, @NonNull TextView name, @NonNull TextView pvr) {
        this.rootView = rootView;
        this.info = info;
        this.name = name;
        this.pvr = pvr;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailsTvCompoSetTopBoxBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailsTvCompoSetTopBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards only on request, so a null parent must come with
        // attachToParent false.
        View root = inflater.inflate(R.layout.product_details_tv_compo_set_top_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsTvCompoSetTopBoxBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out here with id still set to that child's id. For example, if
        // info is found but name is absent, id stays R.id.name for the message below.
        missingId: {
            id = R.id.info;
            ImageButton info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pvr;
            TextView pvr = ViewBindings.findChildViewById(rootView, id);
            if (pvr == null) {
                break missingId;
            }

            // The root must be a CardView or this cast fails with ClassCastException.
            return new ProductDetailsTvCompoSetTopBoxBinding((CardView) rootView, info, name, pvr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
