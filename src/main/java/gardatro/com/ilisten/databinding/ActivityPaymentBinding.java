/*
 * Binds the activity_payment layout to typed references: thirteen direct view fields plus a nested
 * LayoutProgressBarWithTxtBinding for the llProgress_bar include. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up each child id in a fixed order and
 * hands them all to the private constructor. The first id not found ends the lookup with a
 * NullPointerException that names it by resource name, so an instance is created only when every
 * view exists. The fields are final and set once, so each binding stays tied to the one tree it
 * was built from.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button autoRuleBtn;

  @NonNull
  public final ConstraintLayout flWebpre;

  @NonNull
  public final ImageView imageview;

  /**
   * Wraps the included progress layout; the views inside it are reached through this binding, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final Button resumePurchaseBtn;

  @NonNull
  public final Button ruleBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Button unsubscribeBtn;

  @NonNull
  public final TextView userVipText;

  @NonNull
  public final TextView userVipTime;

  @NonNull
  public final ImageView vipCoverImage;

  @NonNull
  public final TextView vipMineAccount;

  @NonNull
  public final RecyclerView vipRecyclerviewItem;

  @NonNull
  public final TextView vipTxt;

  /**
   * Private and unchecked: it trusts bind to have rejected every null before calling.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button autoRuleBtn,
      @NonNull ConstraintLayout flWebpre, @NonNull ImageView imageview,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar, @NonNull Button resumePurchaseBtn,
      @NonNull Button ruleBtn, @NonNull Button submitBtn, @NonNull Button unsubscribeBtn,
      @NonNull TextView userVipText, @NonNull TextView userVipTime, @NonNull ImageView vipCoverImage,
      @NonNull TextView vipMineAccount, @NonNull RecyclerView vipRecyclerviewItem,
      @NonNull TextView vipTxt) {
    this.rootView = rootView;
    this.autoRuleBtn = autoRuleBtn;
    this.flWebpre = flWebpre;
    this.imageview = imageview;
    this.llProgressBar = llProgressBar;
    this.resumePurchaseBtn = resumePurchaseBtn;
    this.ruleBtn = ruleBtn;
    this.submitBtn = submitBtn;
    this.unsubscribeBtn = unsubscribeBtn;
    this.userVipText = userVipText;
    this.userVipTime = userVipTime;
    this.vipCoverImage = vipCoverImage;
    this.vipMineAccount = vipMineAccount;
    this.vipRecyclerviewItem = vipRecyclerviewItem;
    this.vipTxt = vipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Passing parent lets its layout params be built, and the explicit
    // addView below attaches the view at most once. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first missing id, in this order. If auto_rule_btn and flWebpre exist
      // but imageview does not, id is R.id.imageview at the break and the eleven later ids are
      // never searched.
      id = R.id.auto_rule_btn;
      Button autoRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoRuleBtn == null) {
        break missingId;
      }

      id = R.id.flWebpre;
      ConstraintLayout flWebpre = ViewBindings.findChildViewById(rootView, id);
      if (flWebpre == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      // Taken as a plain View and wrapped by LayoutProgressBarWithTxtBinding.bind straight away,
      // before the ids after it are checked.
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.resume_purchase_btn;
      Button resumePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumePurchaseBtn == null) {
        break missingId;
      }

      id = R.id.rule_btn;
      Button ruleBtn = ViewBindings.findChildViewById(rootView, id);
      if (ruleBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.unsubscribe_btn;
      Button unsubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeBtn == null) {
        break missingId;
      }

      id = R.id.user_vip_text;
      TextView userVipText = ViewBindings.findChildViewById(rootView, id);
      if (userVipText == null) {
        break missingId;
      }

      id = R.id.user_vip_time;
      TextView userVipTime = ViewBindings.findChildViewById(rootView, id);
      if (userVipTime == null) {
        break missingId;
      }

      id = R.id.vip_cover_image;
      ImageView vipCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (vipCoverImage == null) {
        break missingId;
      }

      id = R.id.vip_mine_account;
      TextView vipMineAccount = ViewBindings.findChildViewById(rootView, id);
      if (vipMineAccount == null) {
        break missingId;
      }

      id = R.id.vip_recyclerview_item;
      RecyclerView vipRecyclerviewItem = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyclerviewItem == null) {
        break missingId;
      }

      id = R.id.vip_txt;
      TextView vipTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipTxt == null) {
        break missingId;
      }

      // Reached only when all fourteen ids resolved. The cast needs the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, autoRuleBtn, flWebpre,
          imageview, binding_llProgressBar, resumePurchaseBtn, ruleBtn, submitBtn, unsubscribeBtn,
          userVipText, userVipTime, vipCoverImage, vipMineAccount, vipRecyclerviewItem, vipTxt);
    }
    // id still holds the id tried last, which is the missing one; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
