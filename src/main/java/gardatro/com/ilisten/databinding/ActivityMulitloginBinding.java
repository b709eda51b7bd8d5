/*
 * Binds the activity_mulitlogin layout to typed view references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind finds each required child by id and stores
 * them in the final fields of a new instance, so a binding holds every view or is never made.
 * Views are looked up in a fixed order, and the first id not found ends the lookup with a
 * NullPointerException that names that id. The llProgress_bar child is wrapped in its own
 * LayoutProgressBarWithTxtBinding rather than held as a bare view.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ActivityMulitloginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts the passed root to it;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chtMaintxt;

  @NonNull
  public final TextView chtSubtxt;

  @NonNull
  public final ConstraintLayout flWebpre;

  @NonNull
  public final TextView lAppDescription;

  @NonNull
  public final TextView lAppName;

  @NonNull
  public final ImageButton lAppleLogin;

  @NonNull
  public final ImageButton lChunghWaIDLogin;

  @NonNull
  public final Button lCreateNewUser;

  @NonNull
  public final ImageButton lFacebookLogin;

  @NonNull
  public final ImageButton lGoogleLogin;

  @NonNull
  public final ImageButton lLogin;

  /**
   * Nested binding over the included progress layout; the views inside it are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final SwitchCompat switchCht;

  @NonNull
  public final TextView textview002;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them and relies on bind having already rejected every null.
   */
  private ActivityMulitloginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chtMaintxt,
      @NonNull TextView chtSubtxt, @NonNull ConstraintLayout flWebpre,
      @NonNull TextView lAppDescription, @NonNull TextView lAppName,
      @NonNull ImageButton lAppleLogin, @NonNull ImageButton lChunghWaIDLogin,
      @NonNull Button lCreateNewUser, @NonNull ImageButton lFacebookLogin,
      @NonNull ImageButton lGoogleLogin, @NonNull ImageButton lLogin,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar, @NonNull SwitchCompat switchCht,
      @NonNull TextView textview002) {
    this.rootView = rootView;
    this.chtMaintxt = chtMaintxt;
    this.chtSubtxt = chtSubtxt;
    this.flWebpre = flWebpre;
    this.lAppDescription = lAppDescription;
    this.lAppName = lAppName;
    this.lAppleLogin = lAppleLogin;
    this.lChunghWaIDLogin = lChunghWaIDLogin;
    this.lCreateNewUser = lCreateNewUser;
    this.lFacebookLogin = lFacebookLogin;
    this.lGoogleLogin = lGoogleLogin;
    this.lLogin = lLogin;
    this.llProgressBar = llProgressBar;
    this.switchCht = switchCht;
    this.textview002 = textview002;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached, so the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMulitloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMulitloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. The explicit addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.activity_mulitlogin, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of an activity_mulitlogin tree. Every id below must be found among its
   * descendants, and the root itself must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityMulitloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in this order. If cht_maintxt exists but cht_subtxt does not, id still holds
      // R.id.cht_subtxt when the block is left, so the message names cht_subtxt and the later ids
      // are never searched.
      id = R.id.cht_maintxt;
      TextView chtMaintxt = ViewBindings.findChildViewById(rootView, id);
      if (chtMaintxt == null) {
        break missingId;
      }

      id = R.id.cht_subtxt;
      TextView chtSubtxt = ViewBindings.findChildViewById(rootView, id);
      if (chtSubtxt == null) {
        break missingId;
      }

      id = R.id.flWebpre;
      ConstraintLayout flWebpre = ViewBindings.findChildViewById(rootView, id);
      if (flWebpre == null) {
        break missingId;
      }

      id = R.id.l_appDescription;
      TextView lAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (lAppDescription == null) {
        break missingId;
      }

      id = R.id.l_appName;
      TextView lAppName = ViewBindings.findChildViewById(rootView, id);
      if (lAppName == null) {
        break missingId;
      }

      id = R.id.l_appleLogin;
      ImageButton lAppleLogin = ViewBindings.findChildViewById(rootView, id);
      if (lAppleLogin == null) {
        break missingId;
      }

      id = R.id.l_ChunghWaIDLogin;
      ImageButton lChunghWaIDLogin = ViewBindings.findChildViewById(rootView, id);
      if (lChunghWaIDLogin == null) {
        break missingId;
      }

      id = R.id.l_createNewUser;
      Button lCreateNewUser = ViewBindings.findChildViewById(rootView, id);
      if (lCreateNewUser == null) {
        break missingId;
      }

      id = R.id.l_facebookLogin;
      ImageButton lFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (lFacebookLogin == null) {
        break missingId;
      }

      id = R.id.l_googleLogin;
      ImageButton lGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (lGoogleLogin == null) {
        break missingId;
      }

      id = R.id.l_login;
      ImageButton lLogin = ViewBindings.findChildViewById(rootView, id);
      if (lLogin == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      // Held as a plain View, then handed to LayoutProgressBarWithTxtBinding.bind, which builds
      // the nested binding before the remaining ids are checked.
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.switch_cht;
      SwitchCompat switchCht = ViewBindings.findChildViewById(rootView, id);
      if (switchCht == null) {
        break missingId;
      }

      id = R.id.textview002;
      TextView textview002 = ViewBindings.findChildViewById(rootView, id);
      if (textview002 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityMulitloginBinding((ConstraintLayout) rootView, chtMaintxt, chtSubtxt,
          flWebpre, lAppDescription, lAppName, lAppleLogin, lChunghWaIDLogin, lCreateNewUser,
          lFacebookLogin, lGoogleLogin, lLogin, binding_llProgressBar, switchCht, textview002);
    }
    // getResourceName turns the last id tried, the missing one, into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
