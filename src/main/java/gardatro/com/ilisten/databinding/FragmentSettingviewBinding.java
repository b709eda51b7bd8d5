/*
 * Binds the fragment_settingview layout. Its ConstraintLayout root contains a scroll view, a
 * RecyclerView, image and text views, an inner ConstraintLayout and an included progress-bar
 * layout. inflate creates the tree under an optional parent and passes the root to bind, which can
 * also be called alone on an existing tree. bind checks nine ids in declaration order and stops at
 * the first one it cannot find, so a built instance always has every field set. The included
 * layout is exposed as its own LayoutProgressBarWithTxtBinding, which gives callers typed access
 * to its inner views.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmentSettingviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout flWebpre;

  /**
   * This is not a raw view: the included layout's root is found by id and wrapped by the nested
   * binding type, so its children are reached through this object.
   */
  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final RecyclerView lvUserItems;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView tvMineAccount;

  @NonNull
  public final TextView tvSubTxt;

  @NonNull
  public final TextView versionTxt;

  @NonNull
  public final ImageView vipImg;

  private FragmentSettingviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull ConstraintLayout flWebpre,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar,
      @NonNull RecyclerView lvUserItems, @NonNull ScrollView mScrollView,
      @NonNull TextView tvMineAccount, @NonNull TextView tvSubTxt, @NonNull TextView versionTxt,
      @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.flWebpre = flWebpre;
    this.llProgressBar = llProgressBar;
    this.lvUserItems = lvUserItems;
    this.mScrollView = mScrollView;
    this.tvMineAccount = tvMineAccount;
    this.tvSubTxt = tvSubTxt;
    this.versionTxt = versionTxt;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment waits until addView below, and
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_settingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // A failed lookup leaves the block via break, with id naming that view. For example, a layout
    // lacking tv_sub_txt reaches the throw after six successful lookups, and version_txt and
    // vip_img are never checked.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.flWebpre;
      ConstraintLayout flWebpre = ViewBindings.findChildViewById(rootView, id);
      if (flWebpre == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and before the remaining lookups, so the
      // included root must exist before its own views are examined.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.lv_user_items;
      RecyclerView lvUserItems = ViewBindings.findChildViewById(rootView, id);
      if (lvUserItems == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.tv_mine_account;
      TextView tvMineAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAccount == null) {
        break missingId;
      }

      id = R.id.tv_sub_txt;
      TextView tvSubTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTxt == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      id = R.id.vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so the layout's top view has to be a ConstraintLayout or
      // this cast throws.
      return new FragmentSettingviewBinding((ConstraintLayout) rootView, coverImage, flWebpre,
          binding_llProgressBar, lvUserItems, mScrollView, tvMineAccount, tvSubTxt, versionTxt,
          vipImg);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
