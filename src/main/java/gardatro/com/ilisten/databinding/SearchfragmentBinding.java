/*
 * Holds typed references into the searchfragment layout: the root ConstraintLayout, a Toolbar that
 * the fragment installs as the action bar, a label TextView above the results, the results
 * RecyclerView, and the llProgress_bar child wrapped in its own LayoutProgressBarWithTxtBinding.
 * Inflation flows through inflate to bind, which looks up each required view in order and either
 * returns a complete binding or throws.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class SearchfragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final Toolbar toolbar;

  private SearchfragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar, @NonNull RecyclerView searchRv,
      @NonNull TextView searchTxt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llProgressBar = llProgressBar;
    this.searchRv = searchRv;
    this.searchTxt = searchTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to parent exactly once, by addView, when
    // attachToParent is true. Parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.searchfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchfragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the first
    // missing view.
    missingId: {
      id = R.id.llProgress_bar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The included view is passed to LayoutProgressBarWithTxtBinding.bind so the field exposes
      // that layout's typed binding rather than a plain View.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchfragmentBinding((ConstraintLayout) rootView, binding_llProgressBar,
          searchRv, searchTxt, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
