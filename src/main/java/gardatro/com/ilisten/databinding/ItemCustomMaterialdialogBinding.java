/*
 * Binds item_custom_materialdialog, rooted in a LinearLayout, to seven views: a button, an image
 * view and five text views. Control flows from inflate to bind to the private constructor. bind
 * checks all seven ids in a fixed order and throws on the first one missing, so callers get either
 * a complete binding or an exception.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemCustomMaterialdialogBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final TextView dialogLink;

  @NonNull
  public final TextView dialogLinkTitle;

  @NonNull
  public final TextView dialogTime;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Receives only views that bind has already confirmed to be non-null.
   */
  private ItemCustomMaterialdialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBtn, @NonNull TextView dialogContent, @NonNull ImageView dialogImg,
      @NonNull TextView dialogLink, @NonNull TextView dialogLinkTitle, @NonNull TextView dialogTime,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogContent = dialogContent;
    this.dialogImg = dialogImg;
    this.dialogLink = dialogLink;
    this.dialogLinkTitle = dialogLinkTitle;
    this.dialogTime = dialogTime;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMaterialdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemCustomMaterialdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach; attachment happens below
    // if requested.
    View root = inflater.inflate(R.layout.item_custom_materialdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMaterialdialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order checked is dialog_btn, dialog_content, dialog_img, dialog_link, dialog_link_title,
    // dialog_time, dialog_title. If both dialog_img and dialog_time are missing, only dialog_img
    // is reported, since the block is left at the first failure.
    missingId: {
      id = R.id.dialog_btn;
      Button dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_link;
      TextView dialogLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogLink == null) {
        break missingId;
      }

      id = R.id.dialog_link_title;
      TextView dialogLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLinkTitle == null) {
        break missingId;
      }

      id = R.id.dialog_time;
      TextView dialogTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogTime == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new ItemCustomMaterialdialogBinding((LinearLayout) rootView, dialogBtn, dialogContent,
          dialogImg, dialogLink, dialogLinkTitle, dialogTime, dialogTitle);
    }
    // id still holds the failed lookup's value; getResourceName turns it into a readable name such
    // as package:id/dialog_link for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
