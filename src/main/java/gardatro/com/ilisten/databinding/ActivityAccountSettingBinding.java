/*
 * Gives typed access to the activity_account_setting layout: a ConstraintLayout root, the
 * llProgress_bar include (exposed as a LayoutProgressBarWithTxtBinding), the loginout Button and
 * the system_list ListView. Callers inflate through either inflate overload, which ends in bind,
 * or call bind on an existing root. bind either returns a binding with every field set or throws.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final Button loginout;

  @NonNull
  public final ListView systemList;

  private ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar, @NonNull Button loginout,
      @NonNull ListView systemList) {
    this.rootView = rootView;
    this.llProgressBar = llProgressBar;
    this.loginout = loginout;
    this.systemList = systemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added by addView below only when asked, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order llProgress_bar, loginout, system_list. The first null breaks out
    // with id still naming that view, so the exception after the block reports it.
    missingId: {
      id = R.id.llProgress_bar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even if a later
      // view turns out to be missing and the whole bind then throws.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.loginout;
      Button loginout = ViewBindings.findChildViewById(rootView, id);
      if (loginout == null) {
        break missingId;
      }

      id = R.id.system_list;
      ListView systemList = ViewBindings.findChildViewById(rootView, id);
      if (systemList == null) {
        break missingId;
      }

      return new ActivityAccountSettingBinding((ConstraintLayout) rootView, binding_llProgressBar,
          loginout, systemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
