/*
 * Binds item_grid, rooted in a LinearLayout, to a nested RecyclerView and a title TextView.
 * inflate builds the tree and calls bind. bind requires both children to exist; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView inside this row; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerviewNested;

  @NonNull
  public final TextView textViewTitle;

  private ItemGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewNested, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerviewNested = recyclerviewNested;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recyclerview_Nested is checked before textView_Title, so if both are missing the error names
    // recyclerview_Nested.
    missingId: {
      id = R.id.recyclerview_Nested;
      RecyclerView recyclerviewNested = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNested == null) {
        break missingId;
      }

      id = R.id.textView_Title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new ItemGridBinding((LinearLayout) rootView, recyclerviewNested, textViewTitle);
    }
    // Turns the kept id into its full package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
