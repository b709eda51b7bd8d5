/*
 * Maps the activity_favorite layout to typed fields: a ConstraintLayout root, the TextViews age12,
 * age1322, age2340, age4155, age56, textView and title_txt, and the age_fab FloatingActionButton.
 * inflate creates the root and calls bind, which resolves all eight children in order. A binding
 * is returned only when every child is found, so all public fields of a returned instance are
 * non-null.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gardatro.com.ilisten.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age12;

  @NonNull
  public final TextView age1322;

  @NonNull
  public final TextView age2340;

  @NonNull
  public final TextView age4155;

  @NonNull
  public final TextView age56;

  @NonNull
  public final FloatingActionButton ageFab;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTxt;

  private ActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age12,
      @NonNull TextView age1322, @NonNull TextView age2340, @NonNull TextView age4155,
      @NonNull TextView age56, @NonNull FloatingActionButton ageFab, @NonNull TextView textView,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.age12 = age12;
    this.age1322 = age1322;
    this.age2340 = age2340;
    this.age4155 = age4155;
    this.age56 = age56;
    this.ageFab = ageFab;
    this.textView = textView;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order age12, age1322, age2340, age4155, age56, age_fab, textView,
    // title_txt. Because id is set before each one, a missing view such as age_fab leaves its id
    // in id at the break. The exception below then names exactly that view, even though the five
    // TextViews before it were found.
    missingId: {
      id = R.id.age12;
      TextView age12 = ViewBindings.findChildViewById(rootView, id);
      if (age12 == null) {
        break missingId;
      }

      id = R.id.age1322;
      TextView age1322 = ViewBindings.findChildViewById(rootView, id);
      if (age1322 == null) {
        break missingId;
      }

      id = R.id.age2340;
      TextView age2340 = ViewBindings.findChildViewById(rootView, id);
      if (age2340 == null) {
        break missingId;
      }

      id = R.id.age4155;
      TextView age4155 = ViewBindings.findChildViewById(rootView, id);
      if (age4155 == null) {
        break missingId;
      }

      id = R.id.age56;
      TextView age56 = ViewBindings.findChildViewById(rootView, id);
      if (age56 == null) {
        break missingId;
      }

      id = R.id.age_fab;
      FloatingActionButton ageFab = ViewBindings.findChildViewById(rootView, id);
      if (ageFab == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. The arguments follow the same
      // alphabetical order as the lookups.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, age12, age1322, age2340,
          age4155, age56, ageFab, textView, titleTxt);
    }
    // getResourceName turns the int id into the resource's name for the message; it runs only
    // after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
