/*
 * Binds the item_albumsub layout: a ConstraintLayout root with a cover image, a VIP image, three
 * text views and an inner ConstraintLayout. inflate builds the view tree and passes its root to
 * bind. bind finds each child by id and returns an instance only when all six are present. The
 * root appears both as getRoot and as layoutAlbum.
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

public final class ItemAlbumsubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookImg;

  @NonNull
  public final TextView bookName;

  /**
   * Found by id among the root's descendants, so this is a separate view from layoutAlbum.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * The same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout layoutAlbum;

  @NonNull
  public final TextView recordTxt;

  @NonNull
  public final TextView totalTxt;

  @NonNull
  public final ImageView vipImg;

  private ItemAlbumsubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookImg,
      @NonNull TextView bookName, @NonNull ConstraintLayout itemLayout,
      @NonNull ConstraintLayout layoutAlbum, @NonNull TextView recordTxt,
      @NonNull TextView totalTxt, @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.bookImg = bookImg;
    this.bookName = bookName;
    this.itemLayout = itemLayout;
    this.layoutAlbum = layoutAlbum;
    this.recordTxt = recordTxt;
    this.totalTxt = totalTxt;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumsubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumsubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout params. addView attaches afterwards and requires
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_albumsub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumsubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Order matters for the error. With both record_txt and vip_img absent, the break at
    // record_txt leaves id there, so only that name is reported.
    missingId: {
      id = R.id.book_img;
      ImageView bookImg = ViewBindings.findChildViewById(rootView, id);
      if (bookImg == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. It does no search and cannot break to the error, but a root
      // that is not a ConstraintLayout throws ClassCastException here, before record_txt is
      // checked.
      ConstraintLayout layoutAlbum = (ConstraintLayout) rootView;

      id = R.id.record_txt;
      TextView recordTxt = ViewBindings.findChildViewById(rootView, id);
      if (recordTxt == null) {
        break missingId;
      }

      id = R.id.total_txt;
      TextView totalTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalTxt == null) {
        break missingId;
      }

      id = R.id.vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      return new ItemAlbumsubBinding((ConstraintLayout) rootView, bookImg, bookName, itemLayout,
          layoutAlbum, recordTxt, totalTxt, vipImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
