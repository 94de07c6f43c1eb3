/*
 * Wraps a FrameLayout root with a toolbar, a NestedScrollView, a bottom bar and negative and
 * positive buttons. bind looks up the five ids in turn and throws a NullPointerException naming
 * the first one missing. Otherwise it returns a binding whose public fields are all non-null.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.product_troubleshooting_terms_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class ProductTroubleshootingTermsActivityBinding implements ViewBinding {
  /**
   * FrameLayout, matching the cast in bind; a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  /**
   * Typed NestedScrollView, so the view with R.id.scroll must be that class or a subclass.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  private ProductTroubleshootingTermsActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar, @NonNull Button buttonNegative, @NonNull Button buttonPositive, @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTroubleshootingTermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTroubleshootingTermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation, and the parent only supplies layout params. The root joins
    // the parent in the next step when attachToParent is true, and a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.product_troubleshooting_terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTroubleshootingTermsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this block with id set to that lookup, so the order below
    // decides which id is reported when several are missing.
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

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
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

      return new ProductTroubleshootingTermsActivityBinding((FrameLayout) rootView, bottomBar, buttonNegative, buttonPositive, scroll, toolbar);
    }
    // If only the toolbar is missing, all four earlier lookups pass and the message carries the
    // resource name for R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
