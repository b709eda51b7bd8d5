/*
 * Turns the fragment_offline_list layout into a holder whose root is a SwipeRefreshLayout
 * containing a required RecyclerView. inflate builds the tree and calls bind. bind takes
 * ilistenSfl from the root itself and then looks up offline_list below it. The root and ilistenSfl
 * are the same object.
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

public final class FragmentOfflineListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final SwipeRefreshLayout ilistenSfl;

  @NonNull
  public final RecyclerView offlineList;

  private FragmentOfflineListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout ilistenSfl, @NonNull RecyclerView offlineList) {
    this.rootView = rootView;
    this.ilistenSfl = ilistenSfl;
    this.offlineList = offlineList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineListBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, never by the inflater. attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_offline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before the lookup. A root that is not a SwipeRefreshLayout throws
      // ClassCastException even when offline_list exists, before any missing-id check can run.
      SwipeRefreshLayout ilistenSfl = (SwipeRefreshLayout) rootView;

      RecyclerView offlineList = ViewBindings.findChildViewById(rootView, R.id.offline_list);
      if (offlineList == null) {
        id = R.id.offline_list;
        break missingId;
      }

      // Reached only once offline_list was found; all three arguments are then non-null.
      return new FragmentOfflineListBinding((SwipeRefreshLayout) rootView, ilistenSfl,
          offlineList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
