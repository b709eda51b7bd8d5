/*
 * Holds the six child views of the item_settingview layout: two images, two texts, an inner
 * ConstraintLayout and a divider view, under a LinearLayout root. inflate inflates the layout and
 * hands the root to bind. bind resolves every child by ID, in declaration order, before the
 * private constructor runs, so a returned instance never carries a null field. If a child is
 * missing, the resource name of the first absent ID is reported in a NullPointerException.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemSettingviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ImageView rightarrow;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvSubhead;

  @NonNull
  public final View vDivider;

  private ItemSettingviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llContent, @NonNull ImageView rightarrow,
      @NonNull TextView tvCaption, @NonNull TextView tvSubhead, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llContent = llContent;
    this.rightarrow = rightarrow;
    this.tvCaption = tvCaption;
    this.tvSubhead = tvSubhead;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attach stays false; the view joins the
    // parent on the next lines when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingviewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id set to that child's ID. For example, if iv_left and
    // ll_content are found but rightarrow is not, the message names rightarrow and tv_caption is
    // never looked up.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rightarrow;
      ImageView rightarrow = ViewBindings.findChildViewById(rootView, id);
      if (rightarrow == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_subhead;
      TextView tvSubhead = ViewBindings.findChildViewById(rootView, id);
      if (tvSubhead == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // vDivider is declared as View, so any view class with this ID satisfies the check.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSettingviewBinding((LinearLayout) rootView, ivLeft, llContent, rightarrow,
          tvCaption, tvSubhead, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
