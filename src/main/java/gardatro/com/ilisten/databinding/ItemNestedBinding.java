/*
 * Binds the item_nested layout: a ConstraintLayout root with an ImageView and a title TextView.
 * inflate creates the view tree and hands it to bind. bind resolves imageView and then
 * textView_nesTitle, and returns a fully populated instance or throws naming the first missing ID.
 * Callers fill the row through the two public fields and attach it through getRoot.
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

public final class ItemNestedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewNesTitle;

  private ItemNestedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textViewNesTitle) {
    // Private, so every instance comes from bind with non-null views.
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewNesTitle = textViewNesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      // imageView is checked first. If both views are absent, the exception names imageView.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      TextView textViewNesTitle = ViewBindings.findChildViewById(rootView, R.id.textView_nesTitle);
      if (textViewNesTitle == null) {
        id = R.id.textView_nesTitle;
        break missingId;
      }
      // The cast requires item_nested's top view to be a ConstraintLayout; otherwise
      // ClassCastException.
      return new ItemNestedBinding((ConstraintLayout) rootView, imageView, textViewNesTitle);
    }
    // Resolves the failed int ID to "package:id/name" for the message, e.g. ending
    // ":id/textView_nesTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
