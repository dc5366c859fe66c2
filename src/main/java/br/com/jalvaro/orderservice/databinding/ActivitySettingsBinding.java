/*
 * Gives typed, non-null references to the settings screen's views, built from
 * R.layout.activity_settings, so callers can reach the switch, radio group, radio buttons, texts,
 * rows and dividers without finding them by ID. Either inflate method builds the view tree and
 * passes its root to bind. bind can also be used directly on a view that is already inflated. It
 * finds each child by ID under that root and passes them all to the private constructor. A missing
 * child makes bind throw instead of returning a binding with null fields, and the root must be a
 * RelativeLayout because bind casts it.
 */
package br.com.jalvaro.orderservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.jalvaro.orderservice.R;

import com.google.android.material.divider.MaterialDivider;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is the same object as main, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseOptionDescription;

  @NonNull
  public final MaterialDivider dividerEnableAlways;

  @NonNull
  public final MaterialDivider dividerPrintingDone;

  @NonNull
  public final MaterialDivider dividerPrintingError;

  @NonNull
  public final MaterialDivider dividerWithoutPaper;

  @NonNull
  public final LinearLayout layoutPrintingDone;

  @NonNull
  public final LinearLayout layoutPrintingError;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout layoutWithoutPaper;

  /**
   * Not a looked-up child: bind fills this by casting the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RadioButton rbPrintingDone;

  @NonNull
  public final RadioButton rbPrintingError;

  @NonNull
  public final RadioButton rbWithoutPaper;

  @NonNull
  public final TextView responsePrintingSettings;

  @NonNull
  public final RadioGroup rgPrintingOptions;

  @NonNull
  public final SwitchCompat switchEnableAlways;

  @NonNull
  public final TextView tvEnableAlways;

  @NonNull
  public final TextView tvPrintingDone;

  @NonNull
  public final TextView tvPrintingError;

  @NonNull
  public final TextView tvWithoutPaper;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseOptionDescription, @NonNull MaterialDivider dividerEnableAlways,
      @NonNull MaterialDivider dividerPrintingDone, @NonNull MaterialDivider dividerPrintingError,
      @NonNull MaterialDivider dividerWithoutPaper, @NonNull LinearLayout layoutPrintingDone,
      @NonNull LinearLayout layoutPrintingError, @NonNull LinearLayout layoutSwitch,
      @NonNull LinearLayout layoutWithoutPaper, @NonNull RelativeLayout main,
      @NonNull RadioButton rbPrintingDone, @NonNull RadioButton rbPrintingError,
      @NonNull RadioButton rbWithoutPaper, @NonNull TextView responsePrintingSettings,
      @NonNull RadioGroup rgPrintingOptions, @NonNull SwitchCompat switchEnableAlways,
      @NonNull TextView tvEnableAlways, @NonNull TextView tvPrintingDone,
      @NonNull TextView tvPrintingError, @NonNull TextView tvWithoutPaper) {
    this.rootView = rootView;
    this.chooseOptionDescription = chooseOptionDescription;
    this.dividerEnableAlways = dividerEnableAlways;
    this.dividerPrintingDone = dividerPrintingDone;
    this.dividerPrintingError = dividerPrintingError;
    this.dividerWithoutPaper = dividerWithoutPaper;
    this.layoutPrintingDone = layoutPrintingDone;
    this.layoutPrintingError = layoutPrintingError;
    this.layoutSwitch = layoutSwitch;
    this.layoutWithoutPaper = layoutWithoutPaper;
    this.main = main;
    this.rbPrintingDone = rbPrintingDone;
    this.rbPrintingError = rbPrintingError;
    this.rbWithoutPaper = rbWithoutPaper;
    this.responsePrintingSettings = responsePrintingSettings;
    this.rgPrintingOptions = rgPrintingOptions;
    this.switchEnableAlways = switchEnableAlways;
    this.tvEnableAlways = tvEnableAlways;
    this.tvPrintingDone = tvPrintingDone;
    this.tvPrintingError = tvPrintingError;
    this.tvWithoutPaper = tvWithoutPaper;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached; the caller must attach getRoot() itself,
   * for example through setContentView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view by hand when attachToParent is true; parent
   * still supplies layout params when it is not attached. A true attachToParent requires a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; with true it would return parent,
    // and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the whole layout once, so later field access needs no null checks. The order of the
   * lookups decides which ID is reported when several are missing. If the root is not a
   * RelativeLayout, the cast fails with ClassCastException, but only after the first nine lookups
   * succeed.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    // Every success path returns inside this labeled block, so control leaves it only through a
    // break, with id holding the ID that was not found.
    missingId: {
      id = R.id.choose_option_description;
      TextView chooseOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseOptionDescription == null) {
        break missingId;
      }

      id = R.id.divider_enable_always;
      MaterialDivider dividerEnableAlways = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnableAlways == null) {
        break missingId;
      }

      id = R.id.divider_printing_done;
      MaterialDivider dividerPrintingDone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrintingDone == null) {
        break missingId;
      }

      id = R.id.divider_printing_error;
      MaterialDivider dividerPrintingError = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrintingError == null) {
        break missingId;
      }

      id = R.id.divider_without_paper;
      MaterialDivider dividerWithoutPaper = ViewBindings.findChildViewById(rootView, id);
      if (dividerWithoutPaper == null) {
        break missingId;
      }

      id = R.id.layout_printing_done;
      LinearLayout layoutPrintingDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintingDone == null) {
        break missingId;
      }

      id = R.id.layout_printing_error;
      LinearLayout layoutPrintingError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintingError == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layout_without_paper;
      LinearLayout layoutWithoutPaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutPaper == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; the constructor therefore receives
      // this same view twice.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rb_printing_done;
      RadioButton rbPrintingDone = ViewBindings.findChildViewById(rootView, id);
      if (rbPrintingDone == null) {
        break missingId;
      }

      id = R.id.rb_printing_error;
      RadioButton rbPrintingError = ViewBindings.findChildViewById(rootView, id);
      if (rbPrintingError == null) {
        break missingId;
      }

      id = R.id.rb_without_paper;
      RadioButton rbWithoutPaper = ViewBindings.findChildViewById(rootView, id);
      if (rbWithoutPaper == null) {
        break missingId;
      }

      id = R.id.response_printing_settings;
      TextView responsePrintingSettings = ViewBindings.findChildViewById(rootView, id);
      if (responsePrintingSettings == null) {
        break missingId;
      }

      id = R.id.rg_printing_options;
      RadioGroup rgPrintingOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintingOptions == null) {
        break missingId;
      }

      id = R.id.switch_enable_always;
      SwitchCompat switchEnableAlways = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableAlways == null) {
        break missingId;
      }

      id = R.id.tv_enable_always;
      TextView tvEnableAlways = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAlways == null) {
        break missingId;
      }

      id = R.id.tv_printing_done;
      TextView tvPrintingDone = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintingDone == null) {
        break missingId;
      }

      id = R.id.tv_printing_error;
      TextView tvPrintingError = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintingError == null) {
        break missingId;
      }

      id = R.id.tv_without_paper;
      TextView tvWithoutPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutPaper == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((RelativeLayout) rootView, chooseOptionDescription,
          dividerEnableAlways, dividerPrintingDone, dividerPrintingError, dividerWithoutPaper,
          layoutPrintingDone, layoutPrintingError, layoutSwitch, layoutWithoutPaper, main,
          rbPrintingDone, rbPrintingError, rbWithoutPaper, responsePrintingSettings,
          rgPrintingOptions, switchEnableAlways, tvEnableAlways, tvPrintingDone, tvPrintingError,
          tvWithoutPaper);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; if only
    // the last lookup failed, the name ends in id/tv_without_paper.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing child only; any later children are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
