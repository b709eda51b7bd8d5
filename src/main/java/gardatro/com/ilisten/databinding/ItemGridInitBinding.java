/*
 * Binds item_grid_init, rooted in a ConstraintLayout, to a checkbox, an image view and the root
 * itself under the name gridviewLayout. Only checkbox and grid_image are looked up. gridviewLayout
 * is the root cast to ConstraintLayout, so it always refers to the same object as getRoot().
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemGridInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView gridImage;

  /**
   * Same reference as rootView, assigned in bind from the root cast.
   */
  @NonNull
  public final ConstraintLayout gridviewLayout;

  private ItemGridInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView gridImage,
      @NonNull ConstraintLayout gridviewLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.gridImage = gridImage;
    this.gridviewLayout = gridviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemGridInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent; it never attaches the view here.
    View root = inflater.inflate(R.layout.item_grid_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridInitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // checkbox is checked before grid_image; the first missing one breaks out with its id stored.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.grid_image;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      // Taken from the root directly, since findChildViewById looks only below the root; this cast
      // fails if rootView is not a ConstraintLayout.
      ConstraintLayout gridviewLayout = (ConstraintLayout) rootView;

      return new ItemGridInitBinding((ConstraintLayout) rootView, checkbox, gridImage,
          gridviewLayout);
    }
    // Builds the error text from the full resource name, such as package:id/grid_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
