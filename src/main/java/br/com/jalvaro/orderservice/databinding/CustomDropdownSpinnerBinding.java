/*
 * Binds the two child views of the layout R.layout.custom_dropdown_spinner, a text view and a
 * plain view under a ConstraintLayout root. inflate builds the views and calls bind. bind finds
 * both children by ID, throws on the first one missing and otherwise builds the binding.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

public final class CustomDropdownSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProduct;

  /**
   * Typed only as View, so any kind of view with this ID passes bind, and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View vlProduct;

  private CustomDropdownSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProduct, @NonNull View vlProduct) {
    this.rootView = rootView;
    this.tvProduct = tvProduct;
    this.vlProduct = vlProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static CustomDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dropdown_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDropdownSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // CustomItemSpinnerBinding uses the same tvProduct ID; the two never clash, because each
      // searches only under its own root.
      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.vlProduct;
      View vlProduct = ViewBindings.findChildViewById(rootView, id);
      if (vlProduct == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException after both
      // lookups succeed.
      return new CustomDropdownSpinnerBinding((ConstraintLayout) rootView, tvProduct, vlProduct);
    }
    // Reports tvProduct if it is missing, otherwise vlProduct, because the lookups run in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
