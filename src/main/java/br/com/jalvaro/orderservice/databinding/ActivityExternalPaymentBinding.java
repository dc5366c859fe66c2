/*
 * Gives typed references to the views of the activity_external_payment layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * twelve child views by id and hands them, with the root, to the private constructor, so every
 * instance comes through bind. getRoot returns the very view bind received, and the object keeps
 * no state beyond these final references.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityExternalPaymentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; bind casts it to ConstraintLayout only after all twelve lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. bind calls the constructor
   * only after each lookup returned non-null, so none of these fields is null in a built binding.
   */
  @NonNull
  public final ImageView buttonMinusNewItem;

  @NonNull
  public final ImageView buttonPlusNewItem;

  @NonNull
  public final Button checkout;

  @NonNull
  public final ConstraintLayout installmentContainer;

  @NonNull
  public final TextView installmentsQuantity;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputEditText orderAmount;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final Spinner sMerchant;

  @NonNull
  public final Spinner sProductPrimary;

  @NonNull
  public final Spinner sProductSecondary;

  @NonNull
  public final TextInputLayout tilOrderAmount;

  /**
   * Stores its arguments without checks; the non-null guarantee rests on bind, its only caller.
   */
  private ActivityExternalPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonMinusNewItem, @NonNull ImageView buttonPlusNewItem,
      @NonNull Button checkout, @NonNull ConstraintLayout installmentContainer,
      @NonNull TextView installmentsQuantity, @NonNull LinearLayout linearLayout,
      @NonNull TextInputEditText orderAmount, @NonNull LinearLayout productContainer,
      @NonNull Spinner sMerchant, @NonNull Spinner sProductPrimary,
      @NonNull Spinner sProductSecondary, @NonNull TextInputLayout tilOrderAmount) {
    this.rootView = rootView;
    this.buttonMinusNewItem = buttonMinusNewItem;
    this.buttonPlusNewItem = buttonPlusNewItem;
    this.checkout = checkout;
    this.installmentContainer = installmentContainer;
    this.installmentsQuantity = installmentsQuantity;
    this.linearLayout = linearLayout;
    this.orderAmount = orderAmount;
    this.productContainer = productContainer;
    this.sMerchant = sMerchant;
    this.sProductPrimary = sProductPrimary;
    this.sProductSecondary = sProductSecondary;
    this.tilOrderAmount = tilOrderAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and attachToParent false: the root is attached to nothing,
    // and the caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. The root is added by hand
    // below, which needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_external_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in a fixed order and stops at the first one not found. If
   * installments_quantity and sProductPrimary are both missing, id holds
   * R.id.installments_quantity when the block is left, and only that name is reported.
   */
  @NonNull
  public static ActivityExternalPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonMinusNewItem;
      ImageView buttonMinusNewItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinusNewItem == null) {
        break missingId;
      }

      id = R.id.buttonPlusNewItem;
      ImageView buttonPlusNewItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlusNewItem == null) {
        break missingId;
      }

      id = R.id.checkout;
      Button checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.installment_container;
      ConstraintLayout installmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (installmentContainer == null) {
        break missingId;
      }

      id = R.id.installments_quantity;
      TextView installmentsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (installmentsQuantity == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextInputEditText orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.product_container;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.sMerchant;
      Spinner sMerchant = ViewBindings.findChildViewById(rootView, id);
      if (sMerchant == null) {
        break missingId;
      }

      id = R.id.sProductPrimary;
      Spinner sProductPrimary = ViewBindings.findChildViewById(rootView, id);
      if (sProductPrimary == null) {
        break missingId;
      }

      id = R.id.sProductSecondary;
      Spinner sProductSecondary = ViewBindings.findChildViewById(rootView, id);
      if (sProductSecondary == null) {
        break missingId;
      }

      id = R.id.til_order_amount;
      TextInputLayout tilOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilOrderAmount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new ActivityExternalPaymentBinding((ConstraintLayout) rootView, buttonMinusNewItem,
          buttonPlusNewItem, checkout, installmentContainer, installmentsQuantity, linearLayout,
          orderAmount, productContainer, sMerchant, sProductPrimary, sProductSecondary,
          tilOrderAmount);
    }
    // The resource name has the form package:type/entry, for example
    // "br.com.jalvaro.orderservice:id/checkout" when the checkout button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException built from the fixed prefix and the
    // resource name. Nothing catches it, so the inflate overloads pass it on to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
