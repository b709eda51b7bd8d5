/*
 * Holds typed references to the views of the activity_forgetpsw layout: four TextInputLayout
 * fields, each paired with a TextInputEditText, plus two buttons. Callers get an instance from one
 * of the inflate overloads, which inflate the layout and pass its root to bind, or by calling bind
 * on a root they already have. bind checks every child in a fixed order and throws on the first
 * missing one, so a returned instance has all ten fields non-null.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gardatro.com.ilisten.R;

public final class ActivityForgetpswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each TextInputLayout field has a matching TextInputEditText field found under its own id. bind
   * checks only that both exist somewhere below the root, not that the edit field sits inside its
   * layout.
   */
  @NonNull
  public final TextInputLayout cnuAccount;

  @NonNull
  public final TextInputEditText cnuAccountEdit;

  @NonNull
  public final TextInputLayout cnuCode;

  @NonNull
  public final TextInputEditText cnuCodeEdit;

  @NonNull
  public final Button cnuGetCodeButton;

  @NonNull
  public final TextInputLayout cnuPassword;

  @NonNull
  public final TextInputEditText cnuPasswordEdit;

  @NonNull
  public final Button cnuRegister;

  @NonNull
  public final TextInputLayout confirmPsw;

  @NonNull
  public final TextInputEditText confirmPswEdit;

  /**
   * Being private, this constructor is reached only from bind, so each argument has already been
   * checked against null.
   */
  private ActivityForgetpswBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout cnuAccount, @NonNull TextInputEditText cnuAccountEdit,
      @NonNull TextInputLayout cnuCode, @NonNull TextInputEditText cnuCodeEdit,
      @NonNull Button cnuGetCodeButton, @NonNull TextInputLayout cnuPassword,
      @NonNull TextInputEditText cnuPasswordEdit, @NonNull Button cnuRegister,
      @NonNull TextInputLayout confirmPsw, @NonNull TextInputEditText confirmPswEdit) {
    this.rootView = rootView;
    this.cnuAccount = cnuAccount;
    this.cnuAccountEdit = cnuAccountEdit;
    this.cnuCode = cnuCode;
    this.cnuCodeEdit = cnuCodeEdit;
    this.cnuGetCodeButton = cnuGetCodeButton;
    this.cnuPassword = cnuPassword;
    this.cnuPasswordEdit = cnuPasswordEdit;
    this.cnuRegister = cnuRegister;
    this.confirmPsw = confirmPsw;
    this.confirmPswEdit = confirmPswEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpswBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout parameters,
    // and attachment is done by the addView below. A true flag with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.activity_forgetpsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetpswBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks out of this block to the throw below, and only a full
    // set of views reaches the return at its end. The check order is therefore the order in which
    // missing views are reported.
    missingId: {
      id = R.id.cnu_account;
      TextInputLayout cnuAccount = ViewBindings.findChildViewById(rootView, id);
      if (cnuAccount == null) {
        break missingId;
      }

      id = R.id.cnu_accountEdit;
      TextInputEditText cnuAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (cnuAccountEdit == null) {
        break missingId;
      }

      id = R.id.cnu_Code;
      TextInputLayout cnuCode = ViewBindings.findChildViewById(rootView, id);
      if (cnuCode == null) {
        break missingId;
      }

      id = R.id.cnu_CodeEdit;
      TextInputEditText cnuCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (cnuCodeEdit == null) {
        break missingId;
      }

      id = R.id.cnu_getCodeButton;
      Button cnuGetCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (cnuGetCodeButton == null) {
        break missingId;
      }

      id = R.id.cnu_password;
      TextInputLayout cnuPassword = ViewBindings.findChildViewById(rootView, id);
      if (cnuPassword == null) {
        break missingId;
      }

      id = R.id.cnu_passwordEdit;
      TextInputEditText cnuPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (cnuPasswordEdit == null) {
        break missingId;
      }

      id = R.id.cnu_register;
      Button cnuRegister = ViewBindings.findChildViewById(rootView, id);
      if (cnuRegister == null) {
        break missingId;
      }

      id = R.id.confirm_psw;
      TextInputLayout confirmPsw = ViewBindings.findChildViewById(rootView, id);
      if (confirmPsw == null) {
        break missingId;
      }

      id = R.id.confirm_pswEdit;
      TextInputEditText confirmPswEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPswEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after all ten lookups have succeeded.
      return new ActivityForgetpswBinding((ConstraintLayout) rootView, cnuAccount, cnuAccountEdit,
          cnuCode, cnuCodeEdit, cnuGetCodeButton, cnuPassword, cnuPasswordEdit, cnuRegister,
          confirmPsw, confirmPswEdit);
    }
    // id still holds the value that failed. If cnu_CodeEdit and confirm_psw are both absent, only
    // cnu_CodeEdit is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
