/*
 * Holds the views of the item_tagmore layout under a CardView root: three texts, an image and an
 * inner ConstraintLayout, with the root exposed again as moreView. Both inflate overloads inflate
 * the layout and pass its root to bind. bind checks the five children in order, reuses the root
 * for moreView, and builds the instance only when all of them are found. A missing child ends
 * binding with a NullPointerException that names its resource.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemTagmoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bookContentReading;

  @NonNull
  public final TextView bookInfoReading;

  @NonNull
  public final TextView bookNameReading;

  @NonNull
  public final ImageView itemImageReading;

  @NonNull
  public final ConstraintLayout itemLayoutReading;

  @NonNull
  public final CardView moreView;

  private ItemTagmoreBinding(@NonNull CardView rootView, @NonNull TextView bookContentReading,
      @NonNull TextView bookInfoReading, @NonNull TextView bookNameReading,
      @NonNull ImageView itemImageReading, @NonNull ConstraintLayout itemLayoutReading,
      @NonNull CardView moreView) {
    this.rootView = rootView;
    this.bookContentReading = bookContentReading;
    this.bookInfoReading = bookInfoReading;
    this.bookNameReading = bookNameReading;
    this.itemImageReading = itemImageReading;
    this.itemLayoutReading = itemLayoutReading;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added to parent below only when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tagmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagmoreBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups stop at the first null. For example, if the three text views are found but
    // itemImage_reading is missing, id holds R.id.itemImage_reading and itemLayout_reading is
    // never looked up.
    missingId: {
      id = R.id.book_content_reading;
      TextView bookContentReading = ViewBindings.findChildViewById(rootView, id);
      if (bookContentReading == null) {
        break missingId;
      }

      id = R.id.book_info_reading;
      TextView bookInfoReading = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoReading == null) {
        break missingId;
      }

      id = R.id.book_name_reading;
      TextView bookNameReading = ViewBindings.findChildViewById(rootView, id);
      if (bookNameReading == null) {
        break missingId;
      }

      id = R.id.itemImage_reading;
      ImageView itemImageReading = ViewBindings.findChildViewById(rootView, id);
      if (itemImageReading == null) {
        break missingId;
      }

      id = R.id.itemLayout_reading;
      ConstraintLayout itemLayoutReading = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutReading == null) {
        break missingId;
      }

      // findChildViewById does not match the root view, so moreView is the root cast to CardView,
      // not a lookup result. moreView and rootView are the same object, and this cast throws
      // ClassCastException for a non-CardView root.
      CardView moreView = (CardView) rootView;

      // The same root is passed twice: once as rootView for getRoot and once as moreView.
      return new ItemTagmoreBinding((CardView) rootView, bookContentReading, bookInfoReading,
          bookNameReading, itemImageReading, itemLayoutReading, moreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
