/*
 * Binds the item_popupwindow layout to typed fields: a ConstraintLayout root containing four
 * Buttons, two TextViews, two ImageViews, a nested ConstraintLayout and a NestedScrollView. Both
 * inflate overloads create the tree and pass it to bind. bind checks all ten children in a fixed
 * sequence and stops at the first absent one, reporting that ID's resource name. A returned
 * instance therefore has every field populated, and callers wire the buttons and fill the texts
 * through them.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemPopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button albumBtn;

  @NonNull
  public final TextView alumeName;

  @NonNull
  public final Button favorBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final TextView titleText;

  private ItemPopupwindowBinding(@NonNull ConstraintLayout rootView, @NonNull Button albumBtn,
      @NonNull TextView alumeName, @NonNull Button favorBtn, @NonNull ImageView imageView,
      @NonNull ImageView imgLine, @NonNull ConstraintLayout itemLayout,
      @NonNull NestedScrollView scrollView, @NonNull Button shareBtn, @NonNull Button subscribeBtn,
      @NonNull TextView titleText) {
    // Only bind calls this private constructor, after every one of the ten views has passed its
    // null check.
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.alumeName = alumeName;
    this.favorBtn = favorBtn;
    this.imageView = imageView;
    this.imgLine = imgLine;
    this.itemLayout = itemLayout;
    this.scrollView = scrollView;
    this.shareBtn = shareBtn;
    this.subscribeBtn = subscribeBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the popup's root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only reads layout params from parent. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupwindowBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      // The checks run in this order: album_btn, alume_name, favor_btn, imageView, img_line,
      // itemLayout, scrollView, share_btn, subscribe_btn, titleText. If favor_btn and titleText
      // are both missing, the message names favor_btn.
      Button albumBtn = ViewBindings.findChildViewById(rootView, R.id.album_btn);
      if (albumBtn == null) {
        id = R.id.album_btn;
        break missingId;
      }
      TextView alumeName = ViewBindings.findChildViewById(rootView, R.id.alume_name);
      if (alumeName == null) {
        id = R.id.alume_name;
        break missingId;
      }
      Button favorBtn = ViewBindings.findChildViewById(rootView, R.id.favor_btn);
      if (favorBtn == null) {
        id = R.id.favor_btn;
        break missingId;
      }
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      ImageView imgLine = ViewBindings.findChildViewById(rootView, R.id.img_line);
      if (imgLine == null) {
        id = R.id.img_line;
        break missingId;
      }
      // Here itemLayout is found by lookup, so it must be a ConstraintLayout below the root, not
      // the root itself. findChildViewById never matches the starting view.
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, R.id.itemLayout);
      if (itemLayout == null) {
        id = R.id.itemLayout;
        break missingId;
      }
      // The declared type is NestedScrollView. A view with this ID but an incompatible class fails
      // with ClassCastException at this assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }
      Button shareBtn = ViewBindings.findChildViewById(rootView, R.id.share_btn);
      if (shareBtn == null) {
        id = R.id.share_btn;
        break missingId;
      }
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, R.id.subscribe_btn);
      if (subscribeBtn == null) {
        id = R.id.subscribe_btn;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      // The cast requires item_popupwindow's top view to be a ConstraintLayout.
      return new ItemPopupwindowBinding((ConstraintLayout) rootView, albumBtn, alumeName, favorBtn,
          imageView, imgLine, itemLayout, scrollView, shareBtn, subscribeBtn, titleText);
    }
    // Converts the int ID to "package:id/name" form, e.g. a missing share button ends
    // ":id/share_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
