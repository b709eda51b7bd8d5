/*
 * Holds typed references to the views of the fragment_readlist_item layout: a ConstraintLayout
 * root with three bound text views and one image. Callers either use inflate, which builds the
 * view tree and hands its root to bind, or call bind directly on a tree they already have. bind
 * resolves each child by id in a fixed order and either returns a fully populated instance or
 * throws, so no field is ever left null.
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

public final class FragmentReadlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookContentReading;

  @NonNull
  public final TextView bookInfoReading;

  @NonNull
  public final TextView bookNameReading;

  @NonNull
  public final ImageView itemImageReading;

  /**
   * The same object as rootView, because bind takes it by casting the root instead of looking it
   * up by id, so it is never a separate child.
   */
  @NonNull
  public final ConstraintLayout itemLayoutReading;

  private FragmentReadlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookContentReading, @NonNull TextView bookInfoReading,
      @NonNull TextView bookNameReading, @NonNull ImageView itemImageReading,
      @NonNull ConstraintLayout itemLayoutReading) {
    this.rootView = rootView;
    this.bookContentReading = bookContentReading;
    this.bookInfoReading = bookInfoReading;
    this.bookNameReading = bookNameReading;
    this.itemImageReading = itemImageReading;
    this.itemLayoutReading = itemLayoutReading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params for the root. Attaching is then
    // done by hand with addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_readlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadlistItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // A lookup that returns null breaks out of this block, which skips the constructor and reaches
    // the throw with id still set to the failed view. For example, if book_info_reading is absent,
    // the message names it and book_name_reading is never searched.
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

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      ConstraintLayout itemLayoutReading = (ConstraintLayout) rootView;

      return new FragmentReadlistItemBinding((ConstraintLayout) rootView, bookContentReading,
          bookInfoReading, bookNameReading, itemImageReading, itemLayoutReading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
