/*
 * Binds the invoice_details_item_transaction layout, a card holding one image view and three text
 * views, to a holder with typed fields. inflate creates the card and passes it to bind, which can
 * also wrap a card already inflated elsewhere. bind searches for the four children in order and
 * throws naming the first one it cannot find.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.welrolin.selfservice.R;

public final class InvoiceDetailsItemTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textType;

  private InvoiceDetailsItemTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView buttonMore, @NonNull TextView textAmount, @NonNull TextView textDate,
      @NonNull TextView textType) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textType = textType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDetailsItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDetailsItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout parameters for the card, but the card is not attached
    // here; only the attachToParent branch adds it.
    View root = inflater.inflate(R.layout.invoice_details_item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDetailsItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_more;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs a MaterialCardView root.
      return new InvoiceDetailsItemTransactionBinding((MaterialCardView) rootView, buttonMore,
          textAmount, textDate, textType);
    }
    // For example, with text_date absent the message ends in id/text_date even if text_type is
    // missing too, since checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
