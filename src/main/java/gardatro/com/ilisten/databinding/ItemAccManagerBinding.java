/*
 * Binds the item_acc_manager layout: a ConstraintLayout root holding an inner ConstraintLayout,
 * two text views and an image. inflate creates the tree under an optional parent and forwards the
 * root to bind. bind resolves four children by id and stops at the first one that is missing. The
 * root is exposed twice, through getRoot and as layoutNewsItem, and both are the same object.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemAccManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accmanagerLayout;

  @NonNull
  public final TextView accountList;

  @NonNull
  public final ImageView accountListImg;

  @NonNull
  public final TextView bindingTxt;

  /**
   * Set from the root itself in bind, so changes made through it apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout layoutNewsItem;

  private ItemAccManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accmanagerLayout, @NonNull TextView accountList,
      @NonNull ImageView accountListImg, @NonNull TextView bindingTxt,
      @NonNull ConstraintLayout layoutNewsItem) {
    this.rootView = rootView;
    this.accmanagerLayout = accmanagerLayout;
    this.accountList = accountList;
    this.accountListImg = accountListImg;
    this.bindingTxt = bindingTxt;
    this.layoutNewsItem = layoutNewsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params without attaching. Attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_acc_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in the order accmanager_layout, account_list, account_list_img, binding_txt. If
    // account_list_img is absent, the first two succeed, the break skips the constructor, and the
    // error names account_list_img.
    missingId: {
      id = R.id.accmanager_layout;
      ConstraintLayout accmanagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (accmanagerLayout == null) {
        break missingId;
      }

      id = R.id.account_list;
      TextView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.account_list_img;
      ImageView accountListImg = ViewBindings.findChildViewById(rootView, id);
      if (accountListImg == null) {
        break missingId;
      }

      id = R.id.binding_txt;
      TextView bindingTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindingTxt == null) {
        break missingId;
      }

      // Taken by cast, not by id, so the layout's top view must be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      ConstraintLayout layoutNewsItem = (ConstraintLayout) rootView;

      return new ItemAccManagerBinding((ConstraintLayout) rootView, accmanagerLayout, accountList,
          accountListImg, bindingTxt, layoutNewsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
