/*
 * Gives typed references to the views of the activity_printer_feedback layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and hand it to bind. bind looks up seven
 * child views by id, takes the root itself as main, and passes everything to the private
 * constructor. getRoot and the main field return the same object.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

public final class ActivityPrinterFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of these final view fields is set once by the constructor and is non-null, since bind
   * constructs only after every lookup found its view.
   */
  @NonNull
  public final Button buttonError;

  @NonNull
  public final Button buttonSuccess;

  @NonNull
  public final Button buttonWithoutPaper;

  @NonNull
  public final CheckBox cbDontAskAgain;

  @NonNull
  public final ConstraintLayout clPrinterInfo;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Filled from the root rather than by an id lookup, so main and getRoot() are always the same
   * view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvPrinterInfo;

  private ActivityPrinterFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonError, @NonNull Button buttonSuccess,
      @NonNull Button buttonWithoutPaper, @NonNull CheckBox cbDontAskAgain,
      @NonNull ConstraintLayout clPrinterInfo, @NonNull ImageView ivInfo,
      @NonNull ConstraintLayout main, @NonNull TextView tvPrinterInfo) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.buttonSuccess = buttonSuccess;
    this.buttonWithoutPaper = buttonWithoutPaper;
    this.cbDontAskAgain = cbDontAskAgain;
    this.clPrinterInfo = clPrinterInfo;
    this.ivInfo = ivInfo;
    this.main = main;
    this.tvPrinterInfo = tvPrinterInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false; attaching happens
    // afterwards, so it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_printer_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, which fixes the reported id: if cb_dont_ask_again and
   * tvPrinterInfo are both missing, the block is left at cb_dont_ask_again and only that name
   * appears.
   */
  @NonNull
  public static ActivityPrinterFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_error;
      Button buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.button_success;
      Button buttonSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuccess == null) {
        break missingId;
      }

      id = R.id.button_without_paper;
      Button buttonWithoutPaper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithoutPaper == null) {
        break missingId;
      }

      id = R.id.cb_dont_ask_again;
      CheckBox cbDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontAskAgain == null) {
        break missingId;
      }

      id = R.id.clPrinterInfo;
      ConstraintLayout clPrinterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPrinterInfo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // The root is cast between the ivInfo and tvPrinterInfo lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only when the six earlier views were all found;
      // if one of them is missing, that missing view is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvPrinterInfo;
      TextView tvPrinterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; main and rootView are passed the same
      // object.
      return new ActivityPrinterFeedbackBinding((ConstraintLayout) rootView, buttonError,
          buttonSuccess, buttonWithoutPaper, cbDontAskAgain, clPrinterInfo, ivInfo, main,
          tvPrinterInfo);
    }
    // The name has the form package:type/entry, for example
    // "br.com.jalvaro.orderservice:id/ivInfo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
