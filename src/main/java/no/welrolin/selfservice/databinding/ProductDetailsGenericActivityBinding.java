/*
 * Inflates or wraps the generic product details layout and resolves its fourteen child views into
 * typed public fields, so callers reach them without repeated lookups. Both inflate overloads lead
 * to bind, which looks up every view by id and only then calls the private constructor, so an
 * instance exists only when all fourteen were found. If any lookup fails, bind throws a
 * NullPointerException naming the first absent id instead of returning.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductDetailsGenericActivityBinding implements ViewBinding {
  /**
   * The view bind was handed, not one found by id; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout characteristicsContainer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View dividerAdditionalInfo;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textCharacteristicsHeader;

  @NonNull
  public final TextView textInfoAdditional;

  @NonNull
  public final TextView textInfoDescription;

  @NonNull
  public final TextView textInfoHeader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ProductDetailsGenericActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull LinearLayout characteristicsContainer,
      @NonNull LinearLayout content, @NonNull View dividerAdditionalInfo,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout infoContainer,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scroll, @NonNull TextView textCharacteristicsHeader,
      @NonNull TextView textInfoAdditional, @NonNull TextView textInfoDescription,
      @NonNull TextView textInfoHeader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.characteristicsContainer = characteristicsContainer;
    this.content = content;
    this.dividerAdditionalInfo = dividerAdditionalInfo;
    this.errorLayout = errorLayout;
    this.infoContainer = infoContainer;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.scroll = scroll;
    this.textCharacteristicsHeader = textCharacteristicsHeader;
    this.textInfoAdditional = textInfoAdditional;
    this.textInfoDescription = textInfoDescription;
    this.textInfoHeader = textInfoHeader;
    this.toolbar = toolbar;
  }

  /**
   * Returns the concrete LinearLayout type, so callers get the layout's top view without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ProductDetailsGenericActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsGenericActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater returns the parent
    // rather than the inflated view, and bind needs the layout's own top view; the parent is still
    // passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.product_details_generic_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsGenericActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id still holding the failed lookup and skips the return,
    // falling through to the throw below.
    missingId: {
      // Lookups run in the order written, so when several views are missing the earliest here is
      // reported; e.g. if actions_container exists but characteristics_container does not, the
      // second check breaks with id set to R.id.characteristics_container.
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.characteristics_container;
      LinearLayout characteristicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (characteristicsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_additional_info;
      View dividerAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      id = R.id.text_characteristics_header;
      TextView textCharacteristicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textCharacteristicsHeader == null) {
        break missingId;
      }

      id = R.id.text_info_additional;
      TextView textInfoAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textInfoAdditional == null) {
        break missingId;
      }

      id = R.id.text_info_description;
      TextView textInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInfoDescription == null) {
        break missingId;
      }

      id = R.id.text_info_header;
      TextView textInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (textInfoHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ProductDetailsGenericActivityBinding((LinearLayout) rootView, actionsContainer,
          characteristicsContainer, content, dividerAdditionalInfo, errorLayout, infoContainer,
          progress, refreshLayout, scroll, textCharacteristicsHeader, textInfoAdditional,
          textInfoDescription, textInfoHeader, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by its layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
