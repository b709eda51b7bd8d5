/*
 * Binds the activity_onboarding layout: a ConstraintLayout root holding a LinearLayout, a
 * FloatingActionButton and a ViewPager, each required. inflate creates the tree and passes its
 * root to bind. bind finds the three children by id in order and stores them in the final fields
 * of a new binding through the private constructor. The first id not found stops the lookup and is
 * reported by resource name in a NullPointerException, so a binding never holds a null view.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gardatro.com.ilisten.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to this type, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final FloatingActionButton floatBtn;

  @NonNull
  public final ViewPager onboardingVp;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull FloatingActionButton floatBtn,
      @NonNull ViewPager onboardingVp) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.floatBtn = floatBtn;
    this.onboardingVp = onboardingVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added below, once, when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // With dotsLayout present but float_btn absent, the break leaves id set to R.id.float_btn
      // and onboarding_vp is never looked up.
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.float_btn;
      FloatingActionButton floatBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_vp;
      ViewPager onboardingVp = ViewBindings.findChildViewById(rootView, id);
      if (onboardingVp == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, dotsLayout, floatBtn,
          onboardingVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
