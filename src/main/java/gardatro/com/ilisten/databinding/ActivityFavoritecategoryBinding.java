/*
 * Holds typed references to the views of the activity_favoritecategory layout: a floating action
 * button and a RecyclerView kept in gridView. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each child by id and throws if any is absent, so a returned
 * instance always has every field set.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gardatro.com.ilisten.R;

public final class ActivityFavoritecategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView gridView;

  /**
   * Being private, this constructor is reached only from bind, after each view has passed its null
   * check.
   */
  private ActivityFavoritecategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView gridView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout parameters for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attachment in this method, while a non-null
    // parent still supplies the root's layout parameters. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_favoritecategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritecategoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityFavoritecategoryBinding((ConstraintLayout) rootView, floatingActionButton,
          gridView);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. If grid_view
    // is absent, the message ends with its full resource name, e.g. <package>:id/grid_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
