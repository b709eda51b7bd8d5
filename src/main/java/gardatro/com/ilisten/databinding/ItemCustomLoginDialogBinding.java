/*
 * Binds the item_custom_login_dialog layout, rooted in a LinearLayout, to a cancel button, a login
 * button, and title and content text views. Both inflate overloads end in bind. bind fetches the
 * four views by id and builds the binding only if every one exists; otherwise it throws with the
 * name of the first missing id.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemCustomLoginDialogBinding implements ViewBinding {
  /**
   * LinearLayout root; getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button loginBtn;

  /**
   * Private, so the non-null guarantee on the four views rests on the checks in bind.
   */
  private ItemCustomLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull Button loginBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the addView call fails.
   */
  @NonNull
  public static ItemCustomLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_custom_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLoginDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order cancel_btn, dialog_content, dialog_title, login_btn. If dialog_title
    // and login_btn are both missing, only dialog_title is reported, because the first failure
    // breaks out.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new ItemCustomLoginDialogBinding((LinearLayout) rootView, cancelBtn, dialogContent,
          dialogTitle, loginBtn);
    }
    // The full resource name, in package:id/entry form, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
