/*
 * Turns the fragment_offline_list_item layout into a holder for one row with a ConstraintLayout
 * root. The row has three TextViews and two ImageViews, and layoutAlbum is the root itself.
 * inflate builds the row and passes it to bind. bind finds each child in a fixed order and either
 * returns the holder or throws naming the first absent id. An adapter would inflate this with its
 * parent and attachToParent false, then fill the text and image fields per item.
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

public final class FragmentOfflineListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockTxt;

  @NonNull
  public final TextView bookDurations;

  @NonNull
  public final ImageView bookImg;

  @NonNull
  public final TextView bookName;

  /**
   * Holds the same object as rootView, so getRoot() and layoutAlbum are interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutAlbum;

  @NonNull
  public final ImageView vipImg;

  private FragmentOfflineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockTxt, @NonNull TextView bookDurations, @NonNull ImageView bookImg,
      @NonNull TextView bookName, @NonNull ConstraintLayout layoutAlbum, @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.blockTxt = blockTxt;
    this.bookDurations = bookDurations;
    this.bookImg = bookImg;
    this.bookName = bookName;
    this.layoutAlbum = layoutAlbum;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the row gets no parent layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment is done with addView below. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offline_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order matters for the error. If block_txt and vip_img are both missing, only block_txt
      // is reported.
      TextView blockTxt = ViewBindings.findChildViewById(rootView, R.id.block_txt);
      if (blockTxt == null) {
        id = R.id.block_txt;
        break missingId;
      }
      TextView bookDurations = ViewBindings.findChildViewById(rootView, R.id.book_durations);
      if (bookDurations == null) {
        id = R.id.book_durations;
        break missingId;
      }
      ImageView bookImg = ViewBindings.findChildViewById(rootView, R.id.book_img);
      if (bookImg == null) {
        id = R.id.book_img;
        break missingId;
      }
      TextView bookName = ViewBindings.findChildViewById(rootView, R.id.book_name);
      if (bookName == null) {
        id = R.id.book_name;
        break missingId;
      }
      // The cast sits between the lookups. With a non-ConstraintLayout root, bind throws
      // ClassCastException after the first four views are found and before vip_img is ever
      // checked.
      ConstraintLayout layoutAlbum = (ConstraintLayout) rootView;

      ImageView vipImg = ViewBindings.findChildViewById(rootView, R.id.vip_img);
      if (vipImg == null) {
        id = R.id.vip_img;
        break missingId;
      }

      return new FragmentOfflineListItemBinding((ConstraintLayout) rootView, blockTxt,
          bookDurations, bookImg, bookName, layoutAlbum, vipImg);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
