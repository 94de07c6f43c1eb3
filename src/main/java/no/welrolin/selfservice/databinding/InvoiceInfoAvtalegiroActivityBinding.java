/*
 * Wraps the invoice_info_avtalegiro_activity layout. It exposes two buttons with a progress bar
 * for each, a toolbar, a bottom bar group, a web view and a nested binding for the view_no_results
 * child. The inflate overloads create the tree and call bind. bind searches for each child in a
 * fixed order and stops at the first absent one. For view_no_results it keeps not the view but the
 * binding that ViewNoResultsDarkBinding.bind builds from it, so access to that child's inner views
 * goes through the nested object.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.invoice_info_avtalegiro_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class InvoiceInfoAvtalegiroActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAvtalegiro;

  @NonNull
  public final Button buttonAvtalegiroWithEfaktura;

  @NonNull
  public final ProgressBar progressBarAvtalegiro;

  @NonNull
  public final ProgressBar progressBarAvtalegiroWithEfaktura;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewGroupBottomBar;

  /**
   * Holds the nested binding built from the view_no_results child, not the view itself. Lookups
   * inside that child belong to ViewNoResultsDarkBinding.
   */
  @NonNull
  public final ViewNoResultsDarkBinding viewNoResults;

  @NonNull
  public final WebView webView;

  private InvoiceInfoAvtalegiroActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAvtalegiro, @NonNull Button buttonAvtalegiroWithEfaktura,
      @NonNull ProgressBar progressBarAvtalegiro,
      @NonNull ProgressBar progressBarAvtalegiroWithEfaktura, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewGroupBottomBar, @NonNull ViewNoResultsDarkBinding viewNoResults,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonAvtalegiro = buttonAvtalegiro;
    this.buttonAvtalegiroWithEfaktura = buttonAvtalegiroWithEfaktura;
    this.progressBarAvtalegiro = progressBarAvtalegiro;
    this.progressBarAvtalegiroWithEfaktura = progressBarAvtalegiroWithEfaktura;
    this.toolbar = toolbar;
    this.viewGroupBottomBar = viewGroupBottomBar;
    this.viewNoResults = viewNoResults;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceInfoAvtalegiroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceInfoAvtalegiroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters. The view joins parent
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_info_avtalegiro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceInfoAvtalegiroActivityBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup below records its ID in id before it searches. The first null breaks out with id
    // naming that child, so later children are never checked once one is missing.
    missingId: {
      id = R.id.button_avtalegiro;
      Button buttonAvtalegiro = ViewBindings.findChildViewById(rootView, id);
      if (buttonAvtalegiro == null) {
        break missingId;
      }

      id = R.id.button_avtalegiro_with_efaktura;
      Button buttonAvtalegiroWithEfaktura = ViewBindings.findChildViewById(rootView, id);
      if (buttonAvtalegiroWithEfaktura == null) {
        break missingId;
      }

      id = R.id.progress_bar_avtalegiro;
      ProgressBar progressBarAvtalegiro = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAvtalegiro == null) {
        break missingId;
      }

      id = R.id.progress_bar_avtalegiro_with_efaktura;
      ProgressBar progressBarAvtalegiroWithEfaktura = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAvtalegiroWithEfaktura == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_group_bottom_bar;
      LinearLayout viewGroupBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupBottomBar == null) {
        break missingId;
      }

      id = R.id.view_no_results;
      // Found as a plain View, because here only its presence is checked. Typed access comes from
      // the nested bind on the next line.
      View viewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResults == null) {
        break missingId;
      }
      // Runs before web_view is looked up, so any exception thrown by the nested bind propagates
      // from here and a missing web_view is then not reported.
      ViewNoResultsDarkBinding binding_viewNoResults = ViewNoResultsDarkBinding.bind(viewNoResults);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new InvoiceInfoAvtalegiroActivityBinding((LinearLayout) rootView, buttonAvtalegiro,
          buttonAvtalegiroWithEfaktura, progressBarAvtalegiro, progressBarAvtalegiroWithEfaktura,
          toolbar, viewGroupBottomBar, binding_viewNoResults, webView);
    }
    // The resource name of the failed ID, in package:type/entry form, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
