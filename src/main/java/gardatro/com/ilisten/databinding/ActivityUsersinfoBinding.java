/*
 * Builds a typed holder for the activity_usersinfo layout: two RadioButtons and a RadioGroup,
 * three TextInputLayouts and three TextInputEditTexts, an ImageView, a ProgressBar, a
 * FloatingActionButton, a Button, and an included layout wrapped in its own binding. inflate
 * produces the view tree, and bind resolves the fourteen children in a fixed order. bind stops at
 * the first child that is absent and throws with that resource name. Every field is final and set
 * once by the private constructor.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gardatro.com.ilisten.R;

public final class ActivityUsersinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnFemale;

  @NonNull
  public final RadioButton btnMale;

  @NonNull
  public final TextInputLayout cnuUsername;

  @NonNull
  public final TextInputEditText cnuUsernameEdit;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar coverProgressbar;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Unlike the other fields, this is not a view but a nested binding. Its root is the view found
   * under R.id.llProgress_bar, and that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final RadioGroup radioSex;

  @NonNull
  public final Button send;

  @NonNull
  public final TextInputLayout tvtodate;

  @NonNull
  public final TextInputEditText tvtodateEdit;

  @NonNull
  public final TextInputLayout tvtolocation;

  @NonNull
  public final TextInputEditText tvtolocationEdit;

  /**
   * Parameters arrive in the same order bind resolves them. Adding a view needs both a new
   * parameter here and a matching lookup step in bind.
   */
  private ActivityUsersinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnFemale, @NonNull RadioButton btnMale,
      @NonNull TextInputLayout cnuUsername, @NonNull TextInputEditText cnuUsernameEdit,
      @NonNull ImageView coverImage, @NonNull ProgressBar coverProgressbar,
      @NonNull FloatingActionButton fab, @NonNull LayoutProgressBarWithTxtBinding llProgressBar,
      @NonNull RadioGroup radioSex, @NonNull Button send, @NonNull TextInputLayout tvtodate,
      @NonNull TextInputEditText tvtodateEdit, @NonNull TextInputLayout tvtolocation,
      @NonNull TextInputEditText tvtolocationEdit) {
    this.rootView = rootView;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.cnuUsername = cnuUsername;
    this.cnuUsernameEdit = cnuUsernameEdit;
    this.coverImage = coverImage;
    this.coverProgressbar = coverProgressbar;
    this.fab = fab;
    this.llProgressBar = llProgressBar;
    this.radioSex = radioSex;
    this.send = send;
    this.tvtodate = tvtodate;
    this.tvtodateEdit = tvtodateEdit;
    this.tvtolocation = tvtolocation;
    this.tvtolocationEdit = tvtolocationEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsersinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsersinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, because with true the inflater would hand back parent.
    // The view is added afterwards instead, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_usersinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsersinfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break fires it still holds the resource that
    // failed. For example, if cnu_usernameEdit is absent, btn_female, btn_male and cnu_username
    // have already been found, and the exception names cnu_usernameEdit.
    int id;
    missingId: {
      id = R.id.btn_female;
      RadioButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      RadioButton btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.cnu_username;
      TextInputLayout cnuUsername = ViewBindings.findChildViewById(rootView, id);
      if (cnuUsername == null) {
        break missingId;
      }

      id = R.id.cnu_usernameEdit;
      TextInputEditText cnuUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (cnuUsernameEdit == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_progressbar;
      ProgressBar coverProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (coverProgressbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      // Looked up as a plain View, since only its existence is checked here; typed access comes
      // from the nested binding built next.
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The nested bind runs before radioSex and the later views are checked, so if it throws, its
      // exception propagates and the remaining lookups never happen.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.radioSex;
      RadioGroup radioSex = ViewBindings.findChildViewById(rootView, id);
      if (radioSex == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tvtodate;
      TextInputLayout tvtodate = ViewBindings.findChildViewById(rootView, id);
      if (tvtodate == null) {
        break missingId;
      }

      id = R.id.tvtodateEdit;
      TextInputEditText tvtodateEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvtodateEdit == null) {
        break missingId;
      }

      id = R.id.tvtolocation;
      TextInputLayout tvtolocation = ViewBindings.findChildViewById(rootView, id);
      if (tvtolocation == null) {
        break missingId;
      }

      id = R.id.tvtolocationEdit;
      TextInputEditText tvtolocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvtolocationEdit == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a root of another type
      // surfaces as ClassCastException only when all lookups succeed.
      return new ActivityUsersinfoBinding((ConstraintLayout) rootView, btnFemale, btnMale,
          cnuUsername, cnuUsernameEdit, coverImage, coverProgressbar, fab, binding_llProgressBar,
          radioSex, send, tvtodate, tvtodateEdit, tvtolocation, tvtolocationEdit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
