/*
 * Binds the item_nest_grid layout, a ConstraintLayout root with a single ImageView, to typed
 * fields. inflate builds the tree and bind checks grid_image. The only failure path throws with
 * that ID's resource name. The gridviewLayout field is the root itself, so it always holds the
 * same object as getRoot.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemNestGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final ConstraintLayout gridviewLayout;

  private ItemNestGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gridImage,
      @NonNull ConstraintLayout gridviewLayout) {
    // All three arguments come from bind, and rootView and gridviewLayout are the same instance
    // there.
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.gridviewLayout = gridviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_nest_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestGridBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      ImageView gridImage = ViewBindings.findChildViewById(rootView, R.id.grid_image);
      if (gridImage == null) {
        id = R.id.grid_image;
        break missingId;
      }
      // gridviewLayout is not looked up, because it is rootView itself.
      // ViewBindings.findChildViewById searches only below the view it is given, so a lookup by
      // the root's own ID would come back null.
      ConstraintLayout gridviewLayout = (ConstraintLayout) rootView;
      return new ItemNestGridBinding((ConstraintLayout) rootView, gridImage, gridviewLayout);
    }
    // Runs only when grid_image is missing, and yields a message ending in ":id/grid_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
