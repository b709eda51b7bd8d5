/*
 * Binds the item_record layout: a ConstraintLayout root with three TextViews, a book image and a
 * VIP image. bind finds the children by ID in a fixed order and throws on the first missing one.
 * The layoutAlbum field is the root itself, so it and getRoot always return the same
 * ConstraintLayout. inflate only builds the tree and defers to bind.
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

public final class ItemRecordBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout layoutAlbum;

  @NonNull
  public final ImageView vipImg;

  private ItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockTxt,
      @NonNull TextView bookDurations, @NonNull ImageView bookImg, @NonNull TextView bookName,
      @NonNull ConstraintLayout layoutAlbum, @NonNull ImageView vipImg) {
    // Reached only from bind, which passes rootView both as the root and as layoutAlbum.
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
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens below and fails on a null parent.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      // The order block_txt, book_durations, book_img, book_name, vip_img decides the report. With
      // book_img and vip_img both missing, the message names book_img.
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
      // layoutAlbum is the root's own view. A lookup by ID would miss it because findChildViewById
      // searches only descendants, so the root is cast. This cast sits between the lookups, so a
      // non-ConstraintLayout root throws ClassCastException before vip_img is checked.
      ConstraintLayout layoutAlbum = (ConstraintLayout) rootView;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, R.id.vip_img);
      if (vipImg == null) {
        id = R.id.vip_img;
        break missingId;
      }
      return new ItemRecordBinding((ConstraintLayout) rootView, blockTxt, bookDurations, bookImg,
          bookName, layoutAlbum, vipImg);
    }
    // Builds the message from "package:id/name", e.g. ending ":id/vip_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
