/*
 * Wraps the invoices_list_fragment layout. It exposes a text view, a RecyclerView, a
 * SwipeRefreshLayout and a toolbar under a LinearLayout root. The inflate overloads inflate the
 * layout and call bind. bind finds all four children before it constructs the object, so every
 * field is non-null in any instance. A missing child produces a NullPointerException whose message
 * names it.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.invoices_list_fragment}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class InvoicesListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView. The lookup assigns to that type, so a child with this ID of another class
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private InvoicesListFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyLayout,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invoices_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesListFragmentBinding bind(@NonNull View rootView) {

    int id;
    // Lookups follow the order below and stop at the first null. If both list and toolbar are
    // absent, only list is named because it is searched earlier.
    missingId: {
      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new InvoicesListFragmentBinding((LinearLayout) rootView, emptyLayout, list,
          refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
