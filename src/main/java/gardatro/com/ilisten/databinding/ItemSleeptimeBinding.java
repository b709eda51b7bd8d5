/*
 * Holds the child views of the item_sleeptime layout: an image, a text, and the root
 * ConstraintLayout exposed a second time as layoutSleepItem. inflate inflates the layout and
 * passes its root to bind, which looks up the two children, reuses the root for the third field,
 * and throws if a child is absent.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemSleeptimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ConstraintLayout layoutSleepItem;

  @NonNull
  public final TextView sleepTimeTxt;

  private ItemSleeptimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLine,
      @NonNull ConstraintLayout layoutSleepItem, @NonNull TextView sleepTimeTxt) {
    this.rootView = rootView;
    this.imgLine = imgLine;
    this.layoutSleepItem = layoutSleepItem;
    this.sleepTimeTxt = sleepTimeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleeptimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleeptimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation; the view is added to parent afterwards only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sleeptime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleeptimeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the view for layoutSleepItem is taken
      // from the root itself. rootView and layoutSleepItem therefore refer to the same object, and
      // no ID check happens for it.
      ConstraintLayout layoutSleepItem = (ConstraintLayout) rootView;

      id = R.id.sleep_time_txt;
      TextView sleepTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeTxt == null) {
        break missingId;
      }

      // The root is cast twice, here and above, and both casts require a ConstraintLayout;
      // otherwise ClassCastException is thrown before any binding is returned.
      return new ItemSleeptimeBinding((ConstraintLayout) rootView, imgLine, layoutSleepItem,
          sleepTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
