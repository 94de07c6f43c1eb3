/*
 * Wraps a LinearLayout root with a toolbar, a swipe refresh layout, a RecyclerView list, a
 * progress bar, empty and error layouts, and a plain View with R.id.fake_toolbar_shadow. bind
 * resolves the seven ids one at a time and builds the binding only after all are found, so callers
 * can use every field without null checks. A missing view ends in a NullPointerException naming
 * it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.products_list_fragment}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductsListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View fakeToolbarShadow;

  /**
   * Any RecyclerView or subclass with R.id.list satisfies this field. A different class fails the
   * assignment cast in bind.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ProductsListFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout errorLayout, @NonNull View fakeToolbarShadow, @NonNull RecyclerView list, @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.fakeToolbarShadow = fakeToolbarShadow;
    this.list = list;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout params. Attaching happens next, only
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.products_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for a failed lookup. id keeps the last id tried, which
    // is the missing one whenever control reaches the error path.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_shadow;
      View fakeToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarShadow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. After all seven lookups succeed, any other
      // root type throws ClassCastException.
      return new ProductsListFragmentBinding((LinearLayout) rootView, emptyLayout, errorLayout, fakeToolbarShadow, list, progress, refreshLayout, toolbar);
    }
    // For example, with the empty, error, shadow and list views present but no progress bar, id is
    // R.id.progress and its resource name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
