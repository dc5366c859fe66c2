/*
 * Gives typed references to the views of the activity_main layout, whose root is a RelativeLayout.
 * The inflate overloads build the tree and pass it to bind. bind casts the root, looks up seven
 * child views by id in a fixed order, and passes them to the private constructor. The root appears
 * twice in the result: as rootView, returned by getRoot, and as the activityMain field.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind stores the root itself here, so activityMain and getRoot() are the same
   * object in every binding.
   */
  @NonNull
  public final RelativeLayout activityMain;

  /**
   * The remaining public fields are set once by the constructor and are non-null, because bind
   * builds the binding only after each of their lookups succeeded.
   */
  @NonNull
  public final LinearLayout buttonResetData;

  @NonNull
  public final LinearLayout buttonSettings;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout messageResetData;

  @NonNull
  public final TextView resetDataText;

  @NonNull
  public final TextView welcomeText;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull LinearLayout buttonResetData,
      @NonNull LinearLayout buttonSettings, @NonNull ImageView checkIcon,
      @NonNull ImageView closeIcon, @NonNull LinearLayout messageResetData,
      @NonNull TextView resetDataText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.buttonResetData = buttonResetData;
    this.buttonSettings = buttonSettings;
    this.checkIcon = checkIcon;
    this.closeIcon = closeIcon;
    this.messageResetData = messageResetData;
    this.resetDataText = resetDataText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; the root is added to parent afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides what is reported: with close_icon and welcome_text both absent, the block is
   * left at close_icon with id holding R.id.close_icon, and welcome_text is never looked up.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any id is assigned or looked up.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.button_reset_data;
      LinearLayout buttonResetData = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetData == null) {
        break missingId;
      }

      id = R.id.button_settings;
      LinearLayout buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.message_reset_data;
      LinearLayout messageResetData = ViewBindings.findChildViewById(rootView, id);
      if (messageResetData == null) {
        break missingId;
      }

      id = R.id.reset_data_text;
      TextView resetDataText = ViewBindings.findChildViewById(rootView, id);
      if (resetDataText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the same root object is passed for both
      // rootView and activityMain.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMain, buttonResetData,
          buttonSettings, checkIcon, closeIcon, messageResetData, resetDataText, welcomeText);
    }
    // The message names the first id, in the order above, that was not found, for example
    // "br.com.jalvaro.orderservice:id/button_reset_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
