/*
 * Turns the fragment_home layout into a holder of nine required child views and the
 * ConstraintLayout root. These are two ImageButtons, two LinearLayouts, a RecyclerView and four
 * TextViews named tab1 to tab4. Both inflate overloads end in bind. bind looks each id up in a
 * fixed order and either builds the holder or throws naming the first id not found. Every field is
 * final and non-null once the binding exists, so callers can use them directly without checks.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton infoBtn;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final LinearLayout navTitleList;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final ImageButton sortBtn;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  /**
   * Private, so bind is the only way in. It receives views that bind has already found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton infoBtn,
      @NonNull LinearLayout nav, @NonNull LinearLayout navTitleList, @NonNull RecyclerView rvHome,
      @NonNull ImageButton sortBtn, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull TextView tab4) {
    this.rootView = rootView;
    this.infoBtn = infoBtn;
    this.nav = nav;
    this.navTitleList = navTitleList;
    this.rvHome = rvHome;
    this.sortBtn = sortBtn;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no container, so no parent layout params are used, and getRoot() must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added
    // afterwards with addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If info_btn is present but nav and tab4 are
      // both absent, the message names nav, since the block is left at the first miss.
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, R.id.info_btn);
      if (infoBtn == null) {
        id = R.id.info_btn;
        break missingId;
      }
      LinearLayout nav = ViewBindings.findChildViewById(rootView, R.id.nav);
      if (nav == null) {
        id = R.id.nav;
        break missingId;
      }
      LinearLayout navTitleList = ViewBindings.findChildViewById(rootView, R.id.nav_title_list);
      if (navTitleList == null) {
        id = R.id.nav_title_list;
        break missingId;
      }
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, R.id.rv_home);
      if (rvHome == null) {
        id = R.id.rv_home;
        break missingId;
      }
      ImageButton sortBtn = ViewBindings.findChildViewById(rootView, R.id.sort_btn);
      if (sortBtn == null) {
        id = R.id.sort_btn;
        break missingId;
      }
      // Each tab TextView is checked on its own. A layout with only three of them fails on the
      // missing one, not on a count.
      TextView tab1 = ViewBindings.findChildViewById(rootView, R.id.tab1);
      if (tab1 == null) {
        id = R.id.tab1;
        break missingId;
      }
      TextView tab2 = ViewBindings.findChildViewById(rootView, R.id.tab2);
      if (tab2 == null) {
        id = R.id.tab2;
        break missingId;
      }
      TextView tab3 = ViewBindings.findChildViewById(rootView, R.id.tab3);
      if (tab3 == null) {
        id = R.id.tab3;
        break missingId;
      }
      TextView tab4 = ViewBindings.findChildViewById(rootView, R.id.tab4);
      if (tab4 == null) {
        id = R.id.tab4;
        break missingId;
      }
      // Runs only after all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, infoBtn, nav, navTitleList, rvHome,
          sortBtn, tab1, tab2, tab3, tab4);
    }
    // Converts the id to its resource name, so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
