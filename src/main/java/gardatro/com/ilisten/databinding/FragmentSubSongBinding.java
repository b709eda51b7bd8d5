/*
 * Binds the fragment_sub_song layout, whose SwipeRefreshLayout root is exposed along with one
 * RecyclerView. inflate creates the tree and hands the root to bind. bind looks up the list by id
 * and throws if it is absent, so a returned instance always has both fields set.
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

public final class FragmentSubSongBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView ilistenListRecyclerView;

  /**
   * Refers to the same SwipeRefreshLayout as rootView, because it is taken from the root rather
   * than found among its children.
   */
  @NonNull
  public final SwipeRefreshLayout ilistenSfl;

  private FragmentSubSongBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView ilistenListRecyclerView,
      @NonNull SwipeRefreshLayout ilistenSfl) {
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
  public static FragmentSubSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attachment is left to addView, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_sub_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubSongBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ilisten_list_recycler_view;
      RecyclerView ilistenListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ilistenListRecyclerView == null) {
        break missingId;
      }

      // Only one id is checked. The cast throws ClassCastException if the layout's top view is not
      // a SwipeRefreshLayout.
      SwipeRefreshLayout ilistenSfl = (SwipeRefreshLayout) rootView;

      return new FragmentSubSongBinding((SwipeRefreshLayout) rootView, ilistenListRecyclerView,
          ilistenSfl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
