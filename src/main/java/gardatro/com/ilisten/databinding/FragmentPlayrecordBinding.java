/*
 * Turns the fragment_playrecord layout into a holder whose SwipeRefreshLayout root wraps a
 * required RecyclerView. inflate creates the tree and delegates to bind. bind checks for
 * ilisten_list_recycler_view, then reuses the root as ilistenSfl. The refresh layout and the root
 * are therefore one object. Callers fill the list through ilistenListRecyclerView and control
 * refresh through either reference.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmentPlayrecordBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView ilistenListRecyclerView;

  /**
   * The same object that getRoot() returns, not a separately found child.
   */
  @NonNull
  public final SwipeRefreshLayout ilistenSfl;

  private FragmentPlayrecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView ilistenListRecyclerView, @NonNull SwipeRefreshLayout ilistenSfl) {
    this.rootView = rootView;
    this.ilistenListRecyclerView = ilistenListRecyclerView;
    this.ilistenSfl = ilistenSfl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does it afterwards, and that fails if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayrecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView ilistenListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.ilisten_list_recycler_view);
      if (ilistenListRecyclerView == null) {
        id = R.id.ilisten_list_recycler_view;
        break missingId;
      }

      // Cast from the root instead of looked up, since findChildViewById searches only below the
      // root. A root of another type throws ClassCastException here, after the RecyclerView check
      // has passed.
      SwipeRefreshLayout ilistenSfl = (SwipeRefreshLayout) rootView;

      return new FragmentPlayrecordBinding((SwipeRefreshLayout) rootView,
          ilistenListRecyclerView, ilistenSfl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
