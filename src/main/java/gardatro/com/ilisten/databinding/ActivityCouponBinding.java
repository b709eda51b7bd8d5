/*
 * Binds the activity_coupon layout to typed fields: a root LinearLayout with a coupon_tabLayout
 * TabLayout and a coupon_view_pager ViewPager. Both inflate overloads inflate the layout and pass
 * the root to bind, which looks up the two children and builds the binding or throws.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gardatro.com.ilisten.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout couponTabLayout;

  @NonNull
  public final ViewPager couponViewPager;

  private ActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout couponTabLayout, @NonNull ViewPager couponViewPager) {
    this.rootView = rootView;
    this.couponTabLayout = couponTabLayout;
    this.couponViewPager = couponViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent only supplies layout params. Parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    int id;
    // coupon_tabLayout is checked first, then coupon_view_pager. A missing one breaks out with its
    // id still in id, which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.coupon_tabLayout;
      TabLayout couponTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponTabLayout == null) {
        break missingId;
      }

      id = R.id.coupon_view_pager;
      ViewPager couponViewPager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewPager == null) {
        break missingId;
      }

      return new ActivityCouponBinding((LinearLayout) rootView, couponTabLayout, couponViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
