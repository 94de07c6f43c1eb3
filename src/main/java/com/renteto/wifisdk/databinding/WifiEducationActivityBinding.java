/*
 * Binds the education screen: a LinearLayout root holding a topic RecyclerView and an included
 * toolbar. inflate builds the layout and forwards its root to bind. bind checks recycler_topics
 * and then toolbar_binding, and throws naming whichever is missing first. The toolbar view is then
 * handed to WifiToolbarBinding.bind, which resolves its own children.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiEducationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTopics;

  @NonNull
  public final WifiToolbarBinding toolbarBinding;

  private WifiEducationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTopics, @NonNull WifiToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.recyclerTopics = recyclerTopics;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiEducationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiEducationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is done separately, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_education_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiEducationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the failed lookup, so the exception names that view. If
    // recycler_topics is absent, toolbar_binding is never searched.
    missingId: {
      id = R.id.recycler_topics;
      RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopics == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      WifiToolbarBinding binding_toolbarBinding = WifiToolbarBinding.bind(toolbarBinding);

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new WifiEducationActivityBinding((LinearLayout) rootView, recyclerTopics,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
