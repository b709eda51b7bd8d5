/*
 * Holds the seven child views of the item_setting layout under a LinearLayout root: images, texts,
 * a divider, an inner ConstraintLayout and a Switch. Both inflate overloads inflate the layout and
 * delegate to bind. bind looks each child up by ID and builds the instance only when all seven are
 * present; the first absent ID ends the lookups with an exception. The public fields are final, so
 * one instance always refers to the same views.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final View icDivider;

  @NonNull
  public final ConstraintLayout isContent;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final TextView settingTxt;

  @NonNull
  public final TextView subTxt;

  @NonNull
  public final Switch switchNetwork;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
      @NonNull View icDivider, @NonNull ConstraintLayout isContent, @NonNull ImageView settingImg,
      @NonNull TextView settingTxt, @NonNull TextView subTxt, @NonNull Switch switchNetwork) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.icDivider = icDivider;
    this.isContent = isContent;
    this.settingImg = settingImg;
    this.settingTxt = settingTxt;
    this.subTxt = subTxt;
    this.switchNetwork = switchNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, and the view is added by hand only when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if arrow_img
    // through sub_txt are all present but switch_network is absent, id ends as R.id.switch_network
    // and only that name is reported.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.ic_divider;
      // icDivider is typed as a plain View, so a child of any view class that carries this ID
      // passes the check.
      View icDivider = ViewBindings.findChildViewById(rootView, id);
      if (icDivider == null) {
        break missingId;
      }

      id = R.id.is_content;
      ConstraintLayout isContent = ViewBindings.findChildViewById(rootView, id);
      if (isContent == null) {
        break missingId;
      }

      id = R.id.setting_img;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.setting_txt;
      TextView settingTxt = ViewBindings.findChildViewById(rootView, id);
      if (settingTxt == null) {
        break missingId;
      }

      id = R.id.sub_txt;
      TextView subTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTxt == null) {
        break missingId;
      }

      id = R.id.switch_network;
      Switch switchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (switchNetwork == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // all the child checks have passed.
      return new ItemSettingBinding((LinearLayout) rootView, arrowImg, icDivider, isContent,
          settingImg, settingTxt, subTxt, switchNetwork);
    }
    // getResourceName throws Resources.NotFoundException instead of returning a name if the ID has
    // no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
