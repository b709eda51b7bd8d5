/*
 * Turns the fragment_history layout into a holder of a TabLayout and a ViewPager under a
 * LinearLayout root. inflate creates the views and passes them to bind. bind requires both
 * children and checks them in order: the tab layout first, then the pager. Both are stored in
 * final fields next to the root, for callers that link the tabs to the pager after inflating.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout ilistenTabLayout;

  @NonNull
  public final ViewPager ilistenViewPager;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout ilistenTabLayout, @NonNull ViewPager ilistenViewPager) {
    this.rootView = rootView;
    this.ilistenTabLayout = ilistenTabLayout;
    this.ilistenViewPager = ilistenViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container and does not attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The real attach happens in addView, which fails
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TabLayout ilistenTabLayout = ViewBindings.findChildViewById(rootView, R.id.ilisten_tabLayout);
      if (ilistenTabLayout == null) {
        id = R.id.ilisten_tabLayout;
        break missingId;
      }
      // Checked only after the tab layout was found. If both views are missing, the message names
      // only ilisten_tabLayout.
      ViewPager ilistenViewPager = ViewBindings.findChildViewById(rootView, R.id.ilisten_view_pager);
      if (ilistenViewPager == null) {
        id = R.id.ilisten_view_pager;
        break missingId;
      }
      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, ilistenTabLayout, ilistenViewPager);
    }
    // The resource name, rather than the raw integer, makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
