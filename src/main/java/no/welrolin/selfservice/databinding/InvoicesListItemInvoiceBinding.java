/*
 * Gives typed access to the views of the invoices_list_item_invoice layout: inflate builds the
 * view tree and passes its root to bind, which looks up the eight required children by id and
 * either returns a binding holding all of them or throws. The binding keeps no other state;
 * callers read the public fields and use getRoot as the view to display.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.invoices_list_item_invoice}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class InvoicesListItemInvoiceBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the inflated root to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPayAvtalegiro;

  @NonNull
  public final Button buttonPayVipps;

  @NonNull
  public final ProgressBar progressBarPay;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout viewGroupPayButtons;

  private InvoicesListItemInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPayAvtalegiro, @NonNull Button buttonPayVipps,
      @NonNull ProgressBar progressBarPay, @NonNull TextView textAmount,
      @NonNull TextView textStatus, @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull LinearLayout viewGroupPayButtons) {
    this.rootView = rootView;
    this.buttonPayAvtalegiro = buttonPayAvtalegiro;
    this.buttonPayVipps = buttonPayVipps;
    this.progressBarPay = progressBarPay;
    this.textAmount = textAmount;
    this.textStatus = textStatus;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewGroupPayButtons = viewGroupPayButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesListItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesListItemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build the root's layout
    // params from the parent while still returning the inflated root, not the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.invoices_list_item_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesListItemInvoiceBinding bind(@NonNull View rootView) {

    int id;
    // id lives outside the labeled block and is set before each lookup, so after a break it still
    // holds the id of the view that was not found.
    missingId: {
      id = R.id.button_pay_avtalegiro;
      Button buttonPayAvtalegiro = ViewBindings.findChildViewById(rootView, id);
      // A missing child leaves the block at once and later lookups are skipped, so only the first
      // missing id in this order is reported; if both text_amount and text_title are absent, the
      // message names text_amount.
      if (buttonPayAvtalegiro == null) {
        break missingId;
      }

      id = R.id.button_pay_vipps;
      Button buttonPayVipps = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayVipps == null) {
        break missingId;
      }

      id = R.id.progress_bar_pay;
      ProgressBar progressBarPay = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPay == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_group_pay_buttons;
      LinearLayout viewGroupPayButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPayButtons == null) {
        break missingId;
      }

      return new InvoicesListItemInvoiceBinding((LinearLayout) rootView, buttonPayAvtalegiro,
          buttonPayVipps, progressBarPay, textAmount, textStatus, textSubtitle, textTitle,
          viewGroupPayButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
