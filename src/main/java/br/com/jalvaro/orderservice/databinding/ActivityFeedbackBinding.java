/*
 * Gives typed references to the three buttons of the activity_feedback layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass it to bind, which finds each button
 * by id and builds the binding through the private constructor; getRoot returns that same root.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final Button buttonSuccess;

  /**
   * Stores the references without checks; bind calls it only after all three lookups returned
   * non-null.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonError, @NonNull Button buttonSuccess) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonError = buttonError;
    this.buttonSuccess = buttonSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand rather than by inflate, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cancel, then error, then success; if both button_error and button_success are
   * missing, only button_error is named in the exception.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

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

      // The LinearLayout cast comes after the lookups, so a root of another type gives
      // ClassCastException only once all three buttons are found.
      return new ActivityFeedbackBinding((LinearLayout) rootView, buttonCancel, buttonError,
          buttonSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
