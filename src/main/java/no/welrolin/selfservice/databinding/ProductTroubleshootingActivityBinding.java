/*
 * Wraps a FrameLayout root with a toolbar, a ViewPager2 pager, a prompt title, a bottom bar and
 * negative, neutral and positive buttons. bind resolves the seven ids in alphabetical order of
 * their resource names and builds the binding only after all are found. getRoot returns the same
 * FrameLayout that was given to bind.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_troubleshooting_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductTroubleshootingActivityBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind, so the root of this layout must be a FrameLayout
   * or that cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final Button buttonPositive;

  /**
   * The pager is looked up as ViewPager2, so the view with R.id.pager must be of that type for the
   * assignment to succeed.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView textPromptTitle;

  @NonNull
  public final Toolbar toolbar;

  private ProductTroubleshootingActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar, @NonNull Button buttonNegative, @NonNull Button buttonNeutral, @NonNull Button buttonPositive, @NonNull ViewPager2 pager, @NonNull TextView textPromptTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonNegative = buttonNegative;
    this.buttonNeutral = buttonNeutral;
    this.buttonPositive = buttonPositive;
    this.pager = pager;
    this.textPromptTitle = textPromptTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTroubleshootingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTroubleshootingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added afterwards,
    // so a null parent with attach true throws at addView.
    View root = inflater.inflate(R.layout.product_troubleshooting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTroubleshootingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves through the labeled block with id naming that view. The later
    // lookups are skipped, and the error path reports exactly one id.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_negative;
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_neutral;
      Button buttonNeutral = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeutral == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_prompt_title;
      TextView textPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromptTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProductTroubleshootingActivityBinding((FrameLayout) rootView, bottomBar, buttonNegative, buttonNeutral, buttonPositive, pager, textPromptTitle, toolbar);
    }
    // With the bottom bar and all three buttons present but the pager absent, id is R.id.pager and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
