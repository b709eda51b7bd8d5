/*
 * Binds the item_searchview layout, a ConstraintLayout row with a cover image and three TextViews
 * for name, episodes and intro, to typed fields. itemLayoutC is the root itself rather than a
 * child. bind resolves the children in a fixed order and throws on the first absent one. Otherwise
 * it returns an instance whose itemLayoutC and getRoot are the same object.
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

public final class ItemSearchviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageC;

  @NonNull
  public final ConstraintLayout itemLayoutC;

  @NonNull
  public final TextView searchBookName;

  @NonNull
  public final TextView searchEp;

  @NonNull
  public final TextView searchIntro;

  private ItemSearchviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImageC,
      @NonNull ConstraintLayout itemLayoutC, @NonNull TextView searchBookName,
      @NonNull TextView searchEp, @NonNull TextView searchIntro) {
    // Private; bind is the only caller and passes rootView twice, as the root and as itemLayoutC.
    this.rootView = rootView;
    this.itemImageC = itemImageC;
    this.itemLayoutC = itemLayoutC;
    this.searchBookName = searchBookName;
    this.searchEp = searchEp;
    this.searchIntro = searchIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row starts detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      // Checks run as itemImage_c, search_book_name, search_ep, search_intro. If search_ep and
      // search_intro are both missing, only search_ep is reported.
      ImageView itemImageC = ViewBindings.findChildViewById(rootView, R.id.itemImage_c);
      if (itemImageC == null) {
        id = R.id.itemImage_c;
        break missingId;
      }
      // The root is cast rather than looked up, because findChildViewById never returns the view
      // it starts from. A root that is not a ConstraintLayout throws ClassCastException here,
      // before the text lookups.
      ConstraintLayout itemLayoutC = (ConstraintLayout) rootView;
      TextView searchBookName = ViewBindings.findChildViewById(rootView, R.id.search_book_name);
      if (searchBookName == null) {
        id = R.id.search_book_name;
        break missingId;
      }
      TextView searchEp = ViewBindings.findChildViewById(rootView, R.id.search_ep);
      if (searchEp == null) {
        id = R.id.search_ep;
        break missingId;
      }
      TextView searchIntro = ViewBindings.findChildViewById(rootView, R.id.search_intro);
      if (searchIntro == null) {
        id = R.id.search_intro;
        break missingId;
      }
      return new ItemSearchviewBinding((ConstraintLayout) rootView, itemImageC, itemLayoutC,
          searchBookName, searchEp, searchIntro);
    }
    // Resolves the int ID to "package:id/name" for the message, e.g. ending ":id/search_intro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
