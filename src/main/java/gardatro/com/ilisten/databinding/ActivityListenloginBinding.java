/*
 * Holds typed references to the views of the activity_listenlogin layout: account and password
 * fields, a login button, a forgot_psw text view, a container, and the llProgress_bar child
 * wrapped in its own LayoutProgressBarWithTxtBinding. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves each child in order, delegating the llProgress_bar subtree
 * to the nested binding, and throws naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gardatro.com.ilisten.R;

public final class ActivityListenloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cnuBasicElementsContainer;

  @NonNull
  public final TextView forgotPsw;

  /**
   * Holds a nested binding rather than a view; the views of that child are reached through this
   * object.
   */
  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final TextInputLayout userAccount;

  @NonNull
  public final TextInputEditText userAccountEdit;

  @NonNull
  public final Button userLogin;

  @NonNull
  public final TextInputLayout userPsw;

  @NonNull
  public final TextInputEditText userPswEdit;

  /**
   * Being private, this constructor is reached only from bind, after every lookup has passed its
   * null check and the nested binding has been built.
   */
  private ActivityListenloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cnuBasicElementsContainer, @NonNull TextView forgotPsw,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar,
      @NonNull TextInputLayout userAccount, @NonNull TextInputEditText userAccountEdit,
      @NonNull Button userLogin, @NonNull TextInputLayout userPsw,
      @NonNull TextInputEditText userPswEdit) {
    this.rootView = rootView;
    this.cnuBasicElementsContainer = cnuBasicElementsContainer;
    this.forgotPsw = forgotPsw;
    this.llProgressBar = llProgressBar;
    this.userAccount = userAccount;
    this.userAccountEdit = userAccountEdit;
    this.userLogin = userLogin;
    this.userPsw = userPsw;
    this.userPswEdit = userPswEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout parameters; the addView below attaches the
    // view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_listenlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenloginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cnu_basicElementsContainer;
      LinearLayout cnuBasicElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cnuBasicElementsContainer == null) {
        break missingId;
      }

      id = R.id.forgot_psw;
      TextView forgotPsw = ViewBindings.findChildViewById(rootView, id);
      if (forgotPsw == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by the nested binding below.
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever this call throws escapes this method
      // directly. The missingId path is never used for it, and user_account and later ids are not
      // checked.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.user_account;
      TextInputLayout userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_accountEdit;
      TextInputEditText userAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (userAccountEdit == null) {
        break missingId;
      }

      id = R.id.user_login;
      Button userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.user_psw;
      TextInputLayout userPsw = ViewBindings.findChildViewById(rootView, id);
      if (userPsw == null) {
        break missingId;
      }

      id = R.id.user_pswEdit;
      TextInputEditText userPswEdit = ViewBindings.findChildViewById(rootView, id);
      if (userPswEdit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups succeed.
      return new ActivityListenloginBinding((ConstraintLayout) rootView, cnuBasicElementsContainer,
          forgotPsw, binding_llProgressBar, userAccount, userAccountEdit, userLogin, userPsw,
          userPswEdit);
    }
    // id holds the first id whose lookup returned null, e.g. if user_login is absent the message
    // ends with its full resource name, such as <package>:id/user_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
