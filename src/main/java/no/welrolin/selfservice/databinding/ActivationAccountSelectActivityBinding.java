/*
 * Gives typed access to the account-selection screen: a toolbar, a scroll view with a content area
 * and an accounts container, two shadow views, a progress bar, a next button and a call-us text.
 * Both inflate overloads funnel into bind. bind resolves nine child IDs in the order the fields
 * are declared, stops at the first one that is not found, and reports its resource name in a
 * NullPointerException. The root itself is stored as well and returned by getRoot as a
 * LinearLayout.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.activation_account_select_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ActivationAccountSelectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Declared as a plain View, so any view class at this ID satisfies the lookup.
   */
  @NonNull
  public final View fakeBottomBarShadow;

  @NonNull
  public final View fakeToolbarShadow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textCallUs;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout must use the
   * AppCompat class for this ID, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewGroupAccounts;

  @NonNull
  public final LinearLayout viewGroupContent;

  private ActivationAccountSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull View fakeBottomBarShadow,
      @NonNull View fakeToolbarShadow, @NonNull ProgressBar progressBar, @NonNull ScrollView scroll,
      @NonNull TextView textCallUs, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewGroupAccounts, @NonNull LinearLayout viewGroupContent) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.fakeBottomBarShadow = fakeBottomBarShadow;
    this.fakeToolbarShadow = fakeToolbarShadow;
    this.progressBar = progressBar;
    this.scroll = scroll;
    this.textCallUs = textCallUs;
    this.toolbar = toolbar;
    this.viewGroupAccounts = viewGroupAccounts;
    this.viewGroupContent = viewGroupContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationAccountSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even though attachToRoot is false, which lets the
   * inflater build layout parameters for the root from that parent's type.
   */
  @NonNull
  public static ActivationAccountSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activation_account_select_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationAccountSelectActivityBinding bind(@NonNull View rootView) {

    // Holds the ID currently being looked up. After break missingId it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.fake_bottom_bar_shadow;
      // The two shadows are looked up as plain Views; only their alpha is changed while scrolling.
      View fakeBottomBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (fakeBottomBarShadow == null) {
        break missingId;
      }

      id = R.id.fake_toolbar_shadow;
      View fakeToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarShadow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      // A ScrollView, not a NestedScrollView: the lift-on-scroll extension the activity calls is
      // defined on ScrollView.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_call_us;
      TextView textCallUs = ViewBindings.findChildViewById(rootView, id);
      if (textCallUs == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both scroll and toolbar were absent, the exception
      // would name scroll, the earlier of the two.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_group_accounts;
      // The activity adds one activation_account_select_item row per customer link here.
      LinearLayout viewGroupAccounts = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAccounts == null) {
        break missingId;
      }

      // Fetched last, so a failure here means all eight earlier children were found.
      id = R.id.view_group_content;
      LinearLayout viewGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupContent == null) {
        break missingId;
      }

      return new ActivationAccountSelectActivityBinding((LinearLayout) rootView, buttonNext,
          fakeBottomBarShadow, fakeToolbarShadow, progressBar, scroll, textCallUs, toolbar,
          viewGroupAccounts, viewGroupContent);
    }
    // The message joins a fixed prefix with the full resource name, which would end in
    // id/view_group_content if that container were the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
