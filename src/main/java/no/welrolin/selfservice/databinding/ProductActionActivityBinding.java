/*
 * Binds the product_action_activity layout, exposing eleven required views: a toolbar, a scroll
 * view, several LinearLayout sections, a header and description text, a confirm button and a
 * progress bar with its FrameLayout overlay. inflate creates the tree, and bind looks up each
 * child by id in turn, returning a binding only when every one is found. There is no other state;
 * the fields are final and set once in the private constructor.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_action_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductActionActivityBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the given root to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleLayout;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored as is; the only caller is bind, which passes views it has already
   * checked for null.
   */
  private ProductActionActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout articleLayout, @NonNull Button confirm, @NonNull LinearLayout content, @NonNull TextView description, @NonNull LinearLayout errorLayout, @NonNull TextView header, @NonNull LinearLayout options, @NonNull ProgressBar progress, @NonNull FrameLayout progressOverlay, @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.confirm = confirm;
    this.content = content;
    this.description = description;
    this.errorLayout = errorLayout;
    this.header = header;
    this.options = options;
    this.progress = progress;
    this.progressOverlay = progressOverlay;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent and returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.product_action_activity, parent, false);
    // Attaching after inflation needs a non-null parent; the one-argument inflate passes false, so
    // it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActionActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it names the child that was not found;
    // it is declared before the block so the code after the block can still read it.
    missingId: {
      id = R.id.article_layout;
      LinearLayout articleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        // The first null ends the search; with eleven lookups in a fixed order, only the earliest
        // missing one is reported, e.g. if both options and toolbar are absent the message names
        // options.
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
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

      // Reached only once all eleven children are found; the root cast happens here, after the
      // lookups, so a missing child is reported before a wrong root type would be.
      return new ProductActionActivityBinding((LinearLayout) rootView, articleLayout, confirm, content, description, errorLayout, header, options, progress, progressOverlay, scroll, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
