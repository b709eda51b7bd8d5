/*
 * Holds typed references to the views of the activity_settingpsw layout: four TextInputLayout and
 * TextInputEditText pairs, two Buttons and two TextViews. inflate builds the tree and passes the
 * root to bind. bind checks twelve ids in order, then either calls the private constructor or
 * throws a NullPointerException naming the first absent view. All fields are final and point into
 * the tree that getRoot returns.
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

public final class ActivitySettingpswBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout bindAccount;

  @NonNull
  public final TextInputEditText bindAccountEdit;

  @NonNull
  public final Button bindGetCodeButton;

  @NonNull
  public final TextView bindLabel;

  @NonNull
  public final TextInputLayout bindPassword;

  @NonNull
  public final TextInputEditText bindPasswordEdit;

  @NonNull
  public final Button bindRegister;

  @NonNull
  public final TextInputLayout bindSnsCode;

  @NonNull
  public final TextInputEditText bindSnsCodeEdit;

  @NonNull
  public final TextView bindSubLabel;

  @NonNull
  public final TextInputLayout repeatPsw;

  @NonNull
  public final TextInputEditText repeatPswEdit;

  /**
   * Private and assignment-only. bind guarantees that none of these arguments is null.
   */
  private ActivitySettingpswBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout bindAccount, @NonNull TextInputEditText bindAccountEdit,
      @NonNull Button bindGetCodeButton, @NonNull TextView bindLabel,
      @NonNull TextInputLayout bindPassword, @NonNull TextInputEditText bindPasswordEdit,
      @NonNull Button bindRegister, @NonNull TextInputLayout bindSnsCode,
      @NonNull TextInputEditText bindSnsCodeEdit, @NonNull TextView bindSubLabel,
      @NonNull TextInputLayout repeatPsw, @NonNull TextInputEditText repeatPswEdit) {
    this.rootView = rootView;
    this.bindAccount = bindAccount;
    this.bindAccountEdit = bindAccountEdit;
    this.bindGetCodeButton = bindGetCodeButton;
    this.bindLabel = bindLabel;
    this.bindPassword = bindPassword;
    this.bindPasswordEdit = bindPasswordEdit;
    this.bindRegister = bindRegister;
    this.bindSnsCode = bindSnsCode;
    this.bindSnsCodeEdit = bindSnsCodeEdit;
    this.bindSubLabel = bindSubLabel;
    this.repeatPsw = repeatPsw;
    this.repeatPswEdit = repeatPswEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no parent-derived LayoutParams.
   */
  @NonNull
  public static ActivitySettingpswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the layout root; attaching is done by hand
   * afterwards. That manual addView requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingpswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settingpsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. A root of another type passes every lookup and then fails
   * at the cast with ClassCastException.
   */
  @NonNull
  public static ActivitySettingpswBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before searching, so on break id names the first view not found. The
    // order of these steps decides which view is reported when several are missing.
    missingId: {
      id = R.id.bind_account;
      // The generic lookup takes the variable's type. A view with this id but of a different class
      // throws ClassCastException instead of breaking out.
      TextInputLayout bindAccount = ViewBindings.findChildViewById(rootView, id);
      if (bindAccount == null) {
        break missingId;
      }

      id = R.id.bind_account_edit;
      TextInputEditText bindAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountEdit == null) {
        break missingId;
      }

      id = R.id.bind_getCodeButton;
      Button bindGetCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (bindGetCodeButton == null) {
        break missingId;
      }

      id = R.id.bind_Label;
      TextView bindLabel = ViewBindings.findChildViewById(rootView, id);
      if (bindLabel == null) {
        break missingId;
      }

      id = R.id.bind_password;
      TextInputLayout bindPassword = ViewBindings.findChildViewById(rootView, id);
      if (bindPassword == null) {
        break missingId;
      }

      id = R.id.bind_password_edit;
      TextInputEditText bindPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (bindPasswordEdit == null) {
        break missingId;
      }

      id = R.id.bind_register;
      Button bindRegister = ViewBindings.findChildViewById(rootView, id);
      if (bindRegister == null) {
        break missingId;
      }

      id = R.id.bind_snsCode;
      TextInputLayout bindSnsCode = ViewBindings.findChildViewById(rootView, id);
      if (bindSnsCode == null) {
        break missingId;
      }

      id = R.id.bind_snsCode_edit;
      TextInputEditText bindSnsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (bindSnsCodeEdit == null) {
        break missingId;
      }

      id = R.id.bind_SubLabel;
      TextView bindSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (bindSubLabel == null) {
        break missingId;
      }

      id = R.id.repeat_psw;
      TextInputLayout repeatPsw = ViewBindings.findChildViewById(rootView, id);
      if (repeatPsw == null) {
        break missingId;
      }

      id = R.id.repeat_psw_edit;
      // Last required view. Only after it is found can the binding be built.
      TextInputEditText repeatPswEdit = ViewBindings.findChildViewById(rootView, id);
      if (repeatPswEdit == null) {
        break missingId;
      }

      // The argument order must match the constructor. Four TextInputLayouts and four
      // TextInputEditTexts share types, so a swap would compile and bind the wrong views.
      return new ActivitySettingpswBinding((ConstraintLayout) rootView, bindAccount,
          bindAccountEdit, bindGetCodeButton, bindLabel, bindPassword, bindPasswordEdit,
          bindRegister, bindSnsCode, bindSnsCodeEdit, bindSubLabel, repeatPsw, repeatPswEdit);
    }
    // Reached only by break. The numeric id becomes its resource name, so a missing repeat_psw
    // gives a message ending in id/repeat_psw.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
