/*
 * Gives typed access to the views of the registration layout. inflate builds
 * R.layout.activity_register and passes its root to bind. bind looks up fifteen required views by
 * id in a fixed order and hands them to the private constructor. Each text field comes as a
 * TextInputLayout and a TextInputEditText, and bind finds the two separately by their own ids. A
 * missing view stops bind with a NullPointerException naming the resource; otherwise every field
 * is non-null and fixed for the life of the object.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gardatro.com.ilisten.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout. getRoot returns it, and every other field lies
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Outer layout of a text field. Its edit text is a separate field, found by its own id rather
   * than read from this layout.
   */
  @NonNull
  public final TextInputLayout registerAccount;

  @NonNull
  public final TextInputEditText registerAccountEdit;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextInputLayout registerCode;

  @NonNull
  public final TextInputEditText registerCodeEdit;

  @NonNull
  public final TextInputLayout registerNickName;

  @NonNull
  public final TextInputEditText registerNickNameEdit;

  @NonNull
  public final TextInputLayout registerPassword;

  @NonNull
  public final TextInputEditText registerPasswordEdit;

  @NonNull
  public final TextView registerProvisionLabel;

  @NonNull
  public final TextInputLayout registerRepeatpsw;

  @NonNull
  public final TextInputEditText registerRepeatpswEdit;

  @NonNull
  public final Button registerSnsbtn;

  @NonNull
  public final TextView registerSubtitle;

  @NonNull
  public final TextView registerTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor only assigns fields.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout registerAccount, @NonNull TextInputEditText registerAccountEdit,
      @NonNull Button registerBtn, @NonNull TextInputLayout registerCode,
      @NonNull TextInputEditText registerCodeEdit, @NonNull TextInputLayout registerNickName,
      @NonNull TextInputEditText registerNickNameEdit, @NonNull TextInputLayout registerPassword,
      @NonNull TextInputEditText registerPasswordEdit,
      @NonNull TextView registerProvisionLabel, @NonNull TextInputLayout registerRepeatpsw,
      @NonNull TextInputEditText registerRepeatpswEdit, @NonNull Button registerSnsbtn,
      @NonNull TextView registerSubtitle, @NonNull TextView registerTitle) {
    this.rootView = rootView;
    this.registerAccount = registerAccount;
    this.registerAccountEdit = registerAccountEdit;
    this.registerBtn = registerBtn;
    this.registerCode = registerCode;
    this.registerCodeEdit = registerCodeEdit;
    this.registerNickName = registerNickName;
    this.registerNickNameEdit = registerNickNameEdit;
    this.registerPassword = registerPassword;
    this.registerPasswordEdit = registerPasswordEdit;
    this.registerProvisionLabel = registerProvisionLabel;
    this.registerRepeatpsw = registerRepeatpsw;
    this.registerRepeatpswEdit = registerRepeatpswEdit;
    this.registerSnsbtn = registerSnsbtn;
    this.registerSubtitle = registerSubtitle;
    this.registerTitle = registerTitle;
  }

  /**
   * Returns the root passed to bind, the container of all fields' views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given LayoutParams derived from a container.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. The root is attached before bind
   * searches it, so a missing view throws while the root is already in parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. That is checked only by the cast in the final step, after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it pointing at the first absent view. Later
    // views are never examined, so only one missing id is reported per call.
    missingId: {
      id = R.id.register_account;
      // The generic lookup adopts the variable's type. A view with this id of another class throws
      // ClassCastException here rather than taking the missing-id path.
      TextInputLayout registerAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerAccount == null) {
        break missingId;
      }

      id = R.id.register_accountEdit;
      // Looked up independently of the TextInputLayout above. Both ids must exist, even though
      // this edit text presumably sits inside that layout.
      TextInputEditText registerAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountEdit == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_code;
      TextInputLayout registerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.register_codeEdit;
      TextInputEditText registerCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeEdit == null) {
        break missingId;
      }

      id = R.id.register_nick_name;
      TextInputLayout registerNickName = ViewBindings.findChildViewById(rootView, id);
      if (registerNickName == null) {
        break missingId;
      }

      id = R.id.register_nick_name_edit;
      TextInputEditText registerNickNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerNickNameEdit == null) {
        break missingId;
      }

      id = R.id.register_password;
      TextInputLayout registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_passwordEdit;
      TextInputEditText registerPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordEdit == null) {
        break missingId;
      }

      id = R.id.register_provisionLabel;
      TextView registerProvisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerProvisionLabel == null) {
        break missingId;
      }

      id = R.id.register_repeatpsw;
      TextInputLayout registerRepeatpsw = ViewBindings.findChildViewById(rootView, id);
      if (registerRepeatpsw == null) {
        break missingId;
      }

      id = R.id.register_repeatpswEdit;
      TextInputEditText registerRepeatpswEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerRepeatpswEdit == null) {
        break missingId;
      }

      id = R.id.register_snsbtn;
      Button registerSnsbtn = ViewBindings.findChildViewById(rootView, id);
      if (registerSnsbtn == null) {
        break missingId;
      }

      id = R.id.register_subtitle;
      TextView registerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerSubtitle == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type, such as
      // five TextInputLayouts and five TextInputEditTexts, so a swap would compile but bind the
      // wrong views.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, registerAccount,
          registerAccountEdit, registerBtn, registerCode, registerCodeEdit, registerNickName,
          registerNickNameEdit, registerPassword, registerPasswordEdit, registerProvisionLabel,
          registerRepeatpsw, registerRepeatpswEdit, registerSnsbtn, registerSubtitle,
          registerTitle);
    }
    // Only reached by break. getResourceName converts the stored numeric id into its resource name
    // so the message identifies the view; a missing register_btn yields a name ending in
    // id/register_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
