/*
 * Gives typed access to the twenty-one views of the subscription summary row, from the header
 * texts through the lent and resale ticket counts, the IBAN block with its modify frame, text and
 * progress bar, the payment mode and next debit date, to the percentage text and progress bar.
 * bind is the only entry point: it checks each view in constructor order, builds the binding only
 * when all are found, and otherwise throws a NullPointerException naming the first absent id.
 * Fields are public final, so callers change view content but never swap the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

/**
 * The subscription summary row of the subscription list (item_account_subscription).
 */
public final class ItemAccountSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView header0;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textLentTickets;

  @NonNull
  public final TextView textResaleTickets;

  /**
   * llIban, flIbanModify, tvIbanModify and pbIbanModify are separate lookups; finding the
   * container says nothing about its children, each of which is checked on its own.
   */
  @NonNull
  public final LinearLayout llIban;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textIban;

  @NonNull
  public final FrameLayout flIbanModify;

  @NonNull
  public final TextView tvIbanModify;

  /**
   * ProgressBar fields need ProgressBar elements in the layout; another widget under the id gives
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ProgressBar pbIbanModify;

  @NonNull
  public final TextView header00;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final TextView textPaymentMode;

  /**
   * Typed as a plain View, so any element type is accepted under R.id.divider10.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final TextView textViewNextDebitDate;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only path to an instance and every field is set to a view it found.
   */
  private ItemAccountSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull TextView textView, @NonNull TextView text, @NonNull TextView header0,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textLentTickets,
      @NonNull TextView textResaleTickets, @NonNull LinearLayout llIban,
      @NonNull TextView textView23, @NonNull TextView textIban, @NonNull FrameLayout flIbanModify,
      @NonNull TextView tvIbanModify, @NonNull ProgressBar pbIbanModify, @NonNull TextView header00,
      @NonNull ConstraintLayout constraintContent, @NonNull TextView textPaymentMode,
      @NonNull View divider10, @NonNull TextView textViewNextDebitDate,
      @NonNull TextView textView30, @NonNull TextView percentage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.header = header;
    this.textView = textView;
    this.text = text;
    this.header0 = header0;
    this.linearLayout6 = linearLayout6;
    this.textLentTickets = textLentTickets;
    this.textResaleTickets = textResaleTickets;
    this.llIban = llIban;
    this.textView23 = textView23;
    this.textIban = textIban;
    this.flIbanModify = flIbanModify;
    this.tvIbanModify = tvIbanModify;
    this.pbIbanModify = pbIbanModify;
    this.header00 = header00;
    this.constraintContent = constraintContent;
    this.textPaymentMode = textPaymentMode;
    this.divider10 = divider10;
    this.textViewNextDebitDate = textViewNextDebitDate;
    this.textView30 = textView30;
    this.percentage = percentage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSubscriptionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Each break jumps past the return to the error path with id naming the view just looked up.
    missingId: {
      // header is checked first; if it is missing, bind stops before any other id is tried.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.header0;
      TextView header0 = ViewBindings.findChildViewById(rootView, id);
      if (header0 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.textLentTickets;
      TextView textLentTickets = ViewBindings.findChildViewById(rootView, id);
      if (textLentTickets == null) {
        break missingId;
      }

      id = R.id.textResaleTickets;
      TextView textResaleTickets = ViewBindings.findChildViewById(rootView, id);
      if (textResaleTickets == null) {
        break missingId;
      }

      // The IBAN views start here and are checked in the same order as the constructor's IBAN
      // parameters.
      id = R.id.llIban;
      LinearLayout llIban = ViewBindings.findChildViewById(rootView, id);
      if (llIban == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textIban;
      TextView textIban = ViewBindings.findChildViewById(rootView, id);
      if (textIban == null) {
        break missingId;
      }

      id = R.id.flIbanModify;
      FrameLayout flIbanModify = ViewBindings.findChildViewById(rootView, id);
      if (flIbanModify == null) {
        break missingId;
      }

      id = R.id.tvIbanModify;
      TextView tvIbanModify = ViewBindings.findChildViewById(rootView, id);
      if (tvIbanModify == null) {
        break missingId;
      }

      id = R.id.pbIbanModify;
      ProgressBar pbIbanModify = ViewBindings.findChildViewById(rootView, id);
      if (pbIbanModify == null) {
        break missingId;
      }

      id = R.id.header00;
      TextView header00 = ViewBindings.findChildViewById(rootView, id);
      if (header00 == null) {
        break missingId;
      }

      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.textPaymentMode;
      TextView textPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentMode == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.textViewNextDebitDate;
      TextView textViewNextDebitDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewNextDebitDate == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; with many TextView parameters
      // of the same type, a swap would still compile but attach the wrong view to a field.
      return new ItemAccountSubscriptionBinding((LinearLayout) rootView, header, textView, text,
          header0, linearLayout6, textLentTickets, textResaleTickets, llIban, textView23, textIban,
          flIbanModify, tvIbanModify, pbIbanModify, header00, constraintContent, textPaymentMode,
          divider10, textViewNextDebitDate, textView30, percentage, progressBar);
    }
    // Example: if textIban and progressBar are both absent, checking stops at the tenth lookup,
    // textIban, so the message carries its package:id/textIban name and progressBar is never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
