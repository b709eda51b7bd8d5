/*
 * Turns the fragment_follow_albums layout into a holder whose root is a SwipeRefreshLayout
 * wrapping a required RecyclerView. inflate builds the tree and hands it to bind. bind checks for
 * ilisten_list_recycler_view and takes the refresh layout from the root itself. rootView and
 * ilistenSfl are therefore the same object. Callers can drive refresh through either one and fill
 * the list through ilistenListRecyclerView.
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

public final class FragmentFollowAlbumsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView ilistenListRecyclerView;

  /**
   * Holds the same object that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout ilistenSfl;

  private FragmentFollowAlbumsBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static FragmentFollowAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It is done with addView afterwards, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_follow_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowAlbumsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView ilistenListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.ilisten_list_recycler_view);
      if (ilistenListRecyclerView == null) {
        id = R.id.ilisten_list_recycler_view;
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById searches below
      // the root, not the root itself. A root that is not a SwipeRefreshLayout throws
      // ClassCastException.
      SwipeRefreshLayout ilistenSfl = (SwipeRefreshLayout) rootView;

      return new FragmentFollowAlbumsBinding((SwipeRefreshLayout) rootView, ilistenListRecyclerView,
          ilistenSfl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
