/*
 * Gives typed access to every required view in the invoice_details_activity layout: a
 * ConstraintLayout root holding a pay button, a progress bar, a scroll view, twelve text views, a
 * toolbar and eight container views. inflate creates the tree and hands it to bind, which can also
 * wrap a tree that already exists. bind checks 24 IDs one after another and stops at the first one
 * it cannot find, throwing with that ID's resource name. A holder therefore only exists when every
 * field points at a real view. All fields are final and set once by the private constructor.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.welrolin.selfservice.R;

public final class InvoiceDetailsActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns the ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button type is checked on assignment in bind; a layout that puts another view class at
   * button_pay makes bind throw ClassCastException rather than return.
   */
  @NonNull
  public final Button buttonPay;

  @NonNull
  public final ProgressBar progress;

  /**
   * Each field is found by ID alone. bind does not check where in the tree the view sits, only
   * that it exists and has the declared class.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * The twelve TextView fields share one type, so type checks cannot catch a mix-up between them
   * in the constructor call.
   */
  @NonNull
  public final TextView textAccountNumber;

  @NonNull
  public final TextView textAmountPaid;

  @NonNull
  public final TextView textAmountRemaining;

  @NonNull
  public final TextView textAmountTotal;

  @NonNull
  public final TextView textDebtCollectionStatus;

  @NonNull
  public final TextView textDocumentInformation;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textInvoiceKid;

  @NonNull
  public final TextView textIssueDate;

  @NonNull
  public final TextView textOverdueStatus;

  @NonNull
  public final TextView textSetupAvtalegiro;

  @NonNull
  public final TextView textStatusTag;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewGroupBottomBar;

  @NonNull
  public final LinearLayout viewGroupInvoiceAdditionalInformation;

  /**
   * Two of the eight container fields are cards, one is a FrameLayout and the rest are
   * LinearLayouts. Changing a container's class in the layout means changing its field type here.
   */
  @NonNull
  public final MaterialCardView viewGroupInvoiceDebtCollection;

  @NonNull
  public final MaterialCardView viewGroupInvoiceInfo;

  @NonNull
  public final LinearLayout viewGroupPaymentStatusOutstanding;

  @NonNull
  public final FrameLayout viewGroupPaymentStatusPaid;

  @NonNull
  public final LinearLayout viewGroupTransactionHistoryContent;

  @NonNull
  public final LinearLayout viewGroupTransactionHistoryRoot;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already passed a null check.
   */
  private InvoiceDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPay, @NonNull ProgressBar progress, @NonNull ScrollView scroll,
      @NonNull TextView textAccountNumber, @NonNull TextView textAmountPaid,
      @NonNull TextView textAmountRemaining, @NonNull TextView textAmountTotal,
      @NonNull TextView textDebtCollectionStatus, @NonNull TextView textDocumentInformation,
      @NonNull TextView textDueDate, @NonNull TextView textInvoiceKid,
      @NonNull TextView textIssueDate, @NonNull TextView textOverdueStatus,
      @NonNull TextView textSetupAvtalegiro, @NonNull TextView textStatusTag,
      @NonNull Toolbar toolbar, @NonNull LinearLayout viewGroupBottomBar,
      @NonNull LinearLayout viewGroupInvoiceAdditionalInformation,
      @NonNull MaterialCardView viewGroupInvoiceDebtCollection,
      @NonNull MaterialCardView viewGroupInvoiceInfo,
      @NonNull LinearLayout viewGroupPaymentStatusOutstanding,
      @NonNull FrameLayout viewGroupPaymentStatusPaid,
      @NonNull LinearLayout viewGroupTransactionHistoryContent,
      @NonNull LinearLayout viewGroupTransactionHistoryRoot) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.progress = progress;
    this.scroll = scroll;
    this.textAccountNumber = textAccountNumber;
    this.textAmountPaid = textAmountPaid;
    this.textAmountRemaining = textAmountRemaining;
    this.textAmountTotal = textAmountTotal;
    this.textDebtCollectionStatus = textDebtCollectionStatus;
    this.textDocumentInformation = textDocumentInformation;
    this.textDueDate = textDueDate;
    this.textInvoiceKid = textInvoiceKid;
    this.textIssueDate = textIssueDate;
    this.textOverdueStatus = textOverdueStatus;
    this.textSetupAvtalegiro = textSetupAvtalegiro;
    this.textStatusTag = textStatusTag;
    this.toolbar = toolbar;
    this.viewGroupBottomBar = viewGroupBottomBar;
    this.viewGroupInvoiceAdditionalInformation = viewGroupInvoiceAdditionalInformation;
    this.viewGroupInvoiceDebtCollection = viewGroupInvoiceDebtCollection;
    this.viewGroupInvoiceInfo = viewGroupInvoiceInfo;
    this.viewGroupPaymentStatusOutstanding = viewGroupPaymentStatusOutstanding;
    this.viewGroupPaymentStatusPaid = viewGroupPaymentStatusPaid;
    this.viewGroupTransactionHistoryContent = viewGroupTransactionHistoryContent;
    this.viewGroupTransactionHistoryRoot = viewGroupTransactionHistoryRoot;
  }

  /**
   * Returns the same instance on every call; the holder never replaces its views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.invoice_details_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of the IDs, from button_pay to
   * view_group_transaction_history_root. That order decides which ID is reported when several are
   * missing.
   */
  @NonNull
  public static InvoiceDetailsActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and can be named in
    // the exception.
    int id;
    missingId: {
      id = R.id.button_pay;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_account_number;
      TextView textAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_amount_paid;
      TextView textAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (textAmountPaid == null) {
        break missingId;
      }

      id = R.id.text_amount_remaining;
      TextView textAmountRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textAmountRemaining == null) {
        break missingId;
      }

      id = R.id.text_amount_total;
      TextView textAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (textAmountTotal == null) {
        break missingId;
      }

      id = R.id.text_debt_collection_status;
      TextView textDebtCollectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDebtCollectionStatus == null) {
        break missingId;
      }

      id = R.id.text_document_information;
      TextView textDocumentInformation = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentInformation == null) {
        break missingId;
      }

      id = R.id.text_due_date;
      TextView textDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textDueDate == null) {
        break missingId;
      }

      id = R.id.text_invoice_kid;
      TextView textInvoiceKid = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceKid == null) {
        break missingId;
      }

      id = R.id.text_issue_date;
      TextView textIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (textIssueDate == null) {
        break missingId;
      }

      id = R.id.text_overdue_status;
      TextView textOverdueStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOverdueStatus == null) {
        break missingId;
      }

      id = R.id.text_setup_avtalegiro;
      TextView textSetupAvtalegiro = ViewBindings.findChildViewById(rootView, id);
      if (textSetupAvtalegiro == null) {
        break missingId;
      }

      id = R.id.text_status_tag;
      TextView textStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (textStatusTag == null) {
        break missingId;
      }

      // The toolbar is required like the rest; a layout without it fails here even if every text
      // view before it was found.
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

      id = R.id.view_group_invoice_additional_information;
      LinearLayout viewGroupInvoiceAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInvoiceAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.view_group_invoice_debt_collection;
      MaterialCardView viewGroupInvoiceDebtCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInvoiceDebtCollection == null) {
        break missingId;
      }

      id = R.id.view_group_invoice_info;
      MaterialCardView viewGroupInvoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInvoiceInfo == null) {
        break missingId;
      }

      id = R.id.view_group_payment_status_outstanding;
      LinearLayout viewGroupPaymentStatusOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPaymentStatusOutstanding == null) {
        break missingId;
      }

      id = R.id.view_group_payment_status_paid;
      FrameLayout viewGroupPaymentStatusPaid = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPaymentStatusPaid == null) {
        break missingId;
      }

      id = R.id.view_group_transaction_history_content;
      LinearLayout viewGroupTransactionHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupTransactionHistoryContent == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor means all 24 views were found.
      id = R.id.view_group_transaction_history_root;
      LinearLayout viewGroupTransactionHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupTransactionHistoryRoot == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Because many neighbours share
      // a type, swapping two would still build but bind each field to the other's view.
      return new InvoiceDetailsActivityBinding((ConstraintLayout) rootView, buttonPay, progress,
          scroll, textAccountNumber, textAmountPaid, textAmountRemaining, textAmountTotal,
          textDebtCollectionStatus, textDocumentInformation, textDueDate, textInvoiceKid,
          textIssueDate, textOverdueStatus, textSetupAvtalegiro, textStatusTag, toolbar,
          viewGroupBottomBar, viewGroupInvoiceAdditionalInformation, viewGroupInvoiceDebtCollection,
          viewGroupInvoiceInfo, viewGroupPaymentStatusOutstanding, viewGroupPaymentStatusPaid,
          viewGroupTransactionHistoryContent, viewGroupTransactionHistoryRoot);
    }
    // Worked case: if text_due_date and toolbar are both absent, the check at text_due_date fails
    // first. The message names it with a resource name ending in id/text_due_date, and toolbar is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
