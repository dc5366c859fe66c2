/*
 * Wraps the activity_full_content_blue layout, whose root is a LinearLayout, and exposes no child
 * views; the inflate overloads build the tree and bind wraps its root for getRoot.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.jalvaro.orderservice.R;

public final class ActivityFullContentBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityFullContentBlueBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullContentBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullContentBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_content_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullContentBlueBinding bind(@NonNull View rootView) {
    // With no id lookups, bind accepts any LinearLayout root. A null root fails here with the
    // message "rootView" before the cast, and a root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFullContentBlueBinding((LinearLayout) rootView);
  }
}
