/*
 * Binds the item_cupon_content layout, whose root is a CardView, to four typed view references.
 * inflate builds the tree and calls bind. bind finds each child by id and stops at the first one
 * that is missing; if all are found, it passes them to the private constructor.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemCuponContentBinding implements ViewBinding {
  /**
   * CardView at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponDate;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final LinearLayout itemLayoutAlbumcontent;

  private ItemCuponContentBinding(@NonNull CardView rootView, @NonNull TextView couponCode,
      @NonNull TextView couponDate, @NonNull TextView couponName,
      @NonNull LinearLayout itemLayoutAlbumcontent) {
    this.rootView = rootView;
    this.couponCode = couponCode;
    this.couponDate = couponDate;
    this.couponName = couponName;
    this.itemLayoutAlbumcontent = itemLayoutAlbumcontent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuponContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ItemCuponContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows layout params from parent here and never attaches the view itself.
    View root = inflater.inflate(R.layout.item_cupon_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuponContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order coupon_code, coupon_date, coupon_name, itemLayout_albumcontent. The
    // first one missing ends the block, and its id stays in id.
    missingId: {
      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_date;
      TextView couponDate = ViewBindings.findChildViewById(rootView, id);
      if (couponDate == null) {
        break missingId;
      }

      id = R.id.coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.itemLayout_albumcontent;
      LinearLayout itemLayoutAlbumcontent = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutAlbumcontent == null) {
        break missingId;
      }

      // rootView must be the CardView itself; any other type fails the cast with
      // ClassCastException.
      return new ItemCuponContentBinding((CardView) rootView, couponCode, couponDate, couponName,
          itemLayoutAlbumcontent);
    }
    // Turns the numeric id into its full resource name, for example package:id/coupon_date, so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
