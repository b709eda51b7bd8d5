/*
 * Binds the item_home layout, a CardView holding a LinearLayout, a nested RecyclerView, an
 * ImageView and a title TextView, to final fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID in a fixed order and either returns a complete
 * instance or throws, naming the first ID it could not find. Every field is therefore non-null
 * once an instance exists.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lly;

  @NonNull
  public final RecyclerView recyclerviewNested;

  @NonNull
  public final ImageView showmoreImg;

  @NonNull
  public final TextView textViewTitle;

  private ItemHomeBinding(@NonNull CardView rootView, @NonNull LinearLayout lly,
      @NonNull RecyclerView recyclerviewNested, @NonNull ImageView showmoreImg,
      @NonNull TextView textViewTitle) {
    // Only bind calls this private constructor, and it always passes views it has already
    // null-checked.
    this.rootView = rootView;
    this.lly = lly;
    this.recyclerviewNested = recyclerviewNested;
    this.showmoreImg = showmoreImg;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned CardView has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines, so the parent is used here only for layout params. A
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If both lly and showmore_img are missing,
      // the block exits at lly and the message names only that one.
      LinearLayout lly = ViewBindings.findChildViewById(rootView, R.id.lly);
      if (lly == null) {
        id = R.id.lly;
        break missingId;
      }
      RecyclerView recyclerviewNested = ViewBindings.findChildViewById(rootView, R.id.recyclerview_Nested);
      if (recyclerviewNested == null) {
        id = R.id.recyclerview_Nested;
        break missingId;
      }
      ImageView showmoreImg = ViewBindings.findChildViewById(rootView, R.id.showmore_img);
      if (showmoreImg == null) {
        id = R.id.showmore_img;
        break missingId;
      }
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textView_Title);
      if (textViewTitle == null) {
        id = R.id.textView_Title;
        break missingId;
      }
      // The cast requires the root of item_home to be a CardView, otherwise ClassCastException.
      return new ItemHomeBinding((CardView) rootView, lly, recyclerviewNested, showmoreImg,
          textViewTitle);
    }
    // Converts the int ID to its "package:id/name" form. A missing title gives a message ending in
    // ":id/textView_Title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
