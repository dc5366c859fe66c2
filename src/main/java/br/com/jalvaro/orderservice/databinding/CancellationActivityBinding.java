/*
 * Gives typed access to the cancellation screen's button and five text views, built from
 * R.layout.cancellation_activity. The inflate methods build the view tree and pass the root to
 * bind. bind finds each child by ID, casts the root to LinearLayout and hands everything to the
 * private constructor, and it throws when any child is missing.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

public final class CancellationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelTransactionButton;

  /**
   * The ID response_printing_settings is also used by the settings screen's binding; each lookup
   * stays separate because it searches only under its own root.
   */
  @NonNull
  public final TextView responsePrintingSettings;

  @NonNull
  public final TextView textOrderAmount;

  @NonNull
  public final TextView textOrderId;

  @NonNull
  public final TextView textTxAmount;

  @NonNull
  public final TextView textTxId;

  /**
   * Reached only from bind, after all six children have been found.
   */
  private CancellationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelTransactionButton, @NonNull TextView responsePrintingSettings,
      @NonNull TextView textOrderAmount, @NonNull TextView textOrderId,
      @NonNull TextView textTxAmount, @NonNull TextView textTxId) {
    this.rootView = rootView;
    this.cancelTransactionButton = cancelTransactionButton;
    this.responsePrintingSettings = responsePrintingSettings;
    this.textOrderAmount = textOrderAmount;
    this.textOrderId = textOrderId;
    this.textTxAmount = textTxAmount;
    this.textTxId = textTxId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it; without
   * attaching, parent only supplies layout params.
   */
  @NonNull
  public static CancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancellation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    // The checks run in field order, so if both the button and a text view are missing, the
    // button's ID is the one reported.
    missingId: {
      id = R.id.cancel_transaction_button;
      Button cancelTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTransactionButton == null) {
        break missingId;
      }

      id = R.id.response_printing_settings;
      TextView responsePrintingSettings = ViewBindings.findChildViewById(rootView, id);
      if (responsePrintingSettings == null) {
        break missingId;
      }

      id = R.id.text_order_amount;
      TextView textOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderAmount == null) {
        break missingId;
      }

      id = R.id.text_order_id;
      TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOrderId == null) {
        break missingId;
      }

      id = R.id.text_tx_amount;
      TextView textTxAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTxAmount == null) {
        break missingId;
      }

      id = R.id.text_tx_id;
      TextView textTxId = ViewBindings.findChildViewById(rootView, id);
      if (textTxId == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new CancellationActivityBinding((LinearLayout) rootView, cancelTransactionButton,
          responsePrintingSettings, textOrderAmount, textOrderId, textTxAmount, textTxId);
    }
    // Only reached through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
