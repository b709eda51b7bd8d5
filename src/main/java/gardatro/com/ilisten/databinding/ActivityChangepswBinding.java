/*
 * Gives typed access to the activity_changepsw layout: the root LinearLayout, an inner
 * changepsw_view LinearLayout, three TextInputEditText fields each paired with a TextInputLayout
 * wrapper, and the summit_btn Button. Instances come only from inflate or bind, both through the
 * private constructor. Because bind either fills all eight child fields or throws, no field of a
 * returned instance is null.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gardatro.com.ilisten.R;

public final class ActivityChangepswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Edit fields and their wrappers are separate fields, so text is read from each
   * TextInputEditText while wrapper-level properties such as hints or errors belong to the
   * matching TextInputLayout.
   */
  @NonNull
  public final LinearLayout changepswView;

  @NonNull
  public final TextInputEditText newPsw;

  @NonNull
  public final TextInputLayout newPswTil;

  @NonNull
  public final TextInputEditText oldPswEdit;

  @NonNull
  public final TextInputLayout oldPswTil;

  @NonNull
  public final TextInputEditText repeatPsw;

  @NonNull
  public final TextInputLayout repeatPswTil;

  @NonNull
  public final Button summitBtn;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Arguments follow the
   * alphabetical order of the field names.
   */
  private ActivityChangepswBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changepswView, @NonNull TextInputEditText newPsw,
      @NonNull TextInputLayout newPswTil, @NonNull TextInputEditText oldPswEdit,
      @NonNull TextInputLayout oldPswTil, @NonNull TextInputEditText repeatPsw,
      @NonNull TextInputLayout repeatPswTil, @NonNull Button summitBtn) {
    this.rootView = rootView;
    this.changepswView = changepswView;
    this.newPsw = newPsw;
    this.newPswTil = newPswTil;
    this.oldPswEdit = oldPswEdit;
    this.oldPswTil = oldPswTil;
    this.repeatPsw = repeatPsw;
    this.repeatPswTil = repeatPswTil;
    this.summitBtn = summitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangepswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. With attachToParent true, the root is added to parent by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_changepsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepswBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the fixed order changepsw_view, new_psw, new_psw_til, old_pswEdit,
    // old_psw_til, repeat_psw, repeat_psw_til, summit_btn. Each sets id first, so if, say,
    // new_psw_til is missing, id holds that id at the break and the exception message names it.
    // Views already found are discarded.
    missingId: {
      id = R.id.changepsw_view;
      LinearLayout changepswView = ViewBindings.findChildViewById(rootView, id);
      if (changepswView == null) {
        break missingId;
      }

      id = R.id.new_psw;
      TextInputEditText newPsw = ViewBindings.findChildViewById(rootView, id);
      if (newPsw == null) {
        break missingId;
      }

      id = R.id.new_psw_til;
      TextInputLayout newPswTil = ViewBindings.findChildViewById(rootView, id);
      if (newPswTil == null) {
        break missingId;
      }

      id = R.id.old_pswEdit;
      TextInputEditText oldPswEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldPswEdit == null) {
        break missingId;
      }

      id = R.id.old_psw_til;
      TextInputLayout oldPswTil = ViewBindings.findChildViewById(rootView, id);
      if (oldPswTil == null) {
        break missingId;
      }

      id = R.id.repeat_psw;
      TextInputEditText repeatPsw = ViewBindings.findChildViewById(rootView, id);
      if (repeatPsw == null) {
        break missingId;
      }

      id = R.id.repeat_psw_til;
      TextInputLayout repeatPswTil = ViewBindings.findChildViewById(rootView, id);
      if (repeatPswTil == null) {
        break missingId;
      }

      id = R.id.summit_btn;
      Button summitBtn = ViewBindings.findChildViewById(rootView, id);
      if (summitBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it is a different view from the
      // inner changepswView.
      return new ActivityChangepswBinding((LinearLayout) rootView, changepswView, newPsw,
          newPswTil, oldPswEdit, oldPswTil, repeatPsw, repeatPswTil, summitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
