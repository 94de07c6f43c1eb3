/*
 * Ties a view tree with a FrameLayout root to typed references for twelve child views. These are a
 * RecyclerView inside a SwipeRefreshLayout's id set, a progress bar, empty and error views, three
 * FloatingActionButtons with two LinearLayout wrappers, a shadow View and a Toolbar. The inflate
 * overloads build the tree and forward its root to bind. bind resolves every id in a fixed order
 * and constructs the instance only when all twelve are present. So every public field is non-null
 * for the life of the object.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.events_list_fragment}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final LinearLayout fabChatLayout;

  @NonNull
  public final FloatingActionButton fabCreateCase;

  @NonNull
  public final LinearLayout fabCreateCaseLayout;

  @NonNull
  public final FloatingActionButton fabMenu;

  /**
   * Declared as plain View, so any view class may carry this id; only View methods are available
   * without a cast.
   */
  @NonNull
  public final View fabMenuShadow;

  /**
   * Holds the RecyclerView found under rootView; the binding only stores the reference and
   * attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees every
   * argument has already been checked for null.
   */
  private EventsListFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull LinearLayout errorLayout, @NonNull FloatingActionButton fabChat,
      @NonNull LinearLayout fabChatLayout, @NonNull FloatingActionButton fabCreateCase,
      @NonNull LinearLayout fabCreateCaseLayout, @NonNull FloatingActionButton fabMenu,
      @NonNull View fabMenuShadow, @NonNull RecyclerView list, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.errorLayout = errorLayout;
    this.fabChat = fabChat;
    this.fabChatLayout = fabChatLayout;
    this.fabCreateCase = fabCreateCase;
    this.fabCreateCaseLayout = fabCreateCaseLayout;
    this.fabMenu = fabMenu;
    this.fabMenuShadow = fabMenuShadow;
    this.list = list;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is inflated without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent,
    // which bind requires. When attachToParent is true the root is added by hand, and a null
    // parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.events_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListFragmentBinding bind(@NonNull View rootView) {

    int id;
    // The lookup order is empty_text, error_layout, fab_chat, fab_chat_layout, fab_create_case,
    // fab_create_case_layout, fab_menu, fab_menu_shadow, list, progress, refresh_layout, toolbar.
    // If both fab_chat and list are missing, fab_chat is reported and list is never looked up.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fab_chat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.fab_chat_layout;
      LinearLayout fabChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabChatLayout == null) {
        break missingId;
      }

      id = R.id.fab_create_case;
      FloatingActionButton fabCreateCase = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateCase == null) {
        break missingId;
      }

      id = R.id.fab_create_case_layout;
      LinearLayout fabCreateCaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateCaseLayout == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_menu_shadow;
      View fabMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuShadow == null) {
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

      // R.id.toolbar and R.id.progress are the same integers other bindings use, but each lookup
      // is confined to this rootView's tree, so views in other layouts are not matched.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded. The cast makes a root that is not a
      // FrameLayout fail with ClassCastException.
      return new EventsListFragmentBinding((FrameLayout) rootView, emptyText, errorLayout, fabChat,
          fabChatLayout, fabCreateCase, fabCreateCaseLayout, fabMenu, fabMenuShadow, list, progress,
          refreshLayout, toolbar);
    }
    // id still holds the first id whose lookup returned null. getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
