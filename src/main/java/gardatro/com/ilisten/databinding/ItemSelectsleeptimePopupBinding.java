/*
 * Holds the child views of the item_selectsleeptime_popup layout: two images, a RecyclerView and a
 * TextView. Callers get an instance from either inflate overload, which inflates the layout and
 * passes its root to bind, or by calling bind on a view that was inflated elsewhere. bind checks
 * that every required child exists before the private constructor stores them, so a built instance
 * never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemSelectsleeptimePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView leaveBtn;

  @NonNull
  public final RecyclerView sleepRcv;

  @NonNull
  public final TextView textView3;

  private ItemSelectsleeptimePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLine, @NonNull ImageView leaveBtn, @NonNull RecyclerView sleepRcv,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imgLine = imgLine;
    this.leaveBtn = leaveBtn;
    this.sleepRcv = sleepRcv;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectsleeptimePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectsleeptimePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view yet. The view is added below only when the caller asks, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_selectsleeptime_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectsleeptimePopupBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    // A break leaves the labeled block as soon as a lookup returns null, so the constructor is
    // skipped and id still holds the ID that failed. For example, if img_line is found but
    // leave_btn is not, id is R.id.leave_btn when control reaches the throw.
    missingId: {
      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.leave_btn;
      ImageView leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.sleep_rcv;
      RecyclerView sleepRcv = ViewBindings.findChildViewById(rootView, id);
      if (sleepRcv == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all four children were found.
      return new ItemSelectsleeptimePopupBinding((ConstraintLayout) rootView, imgLine, leaveBtn,
          sleepRcv, textView3);
    }
    // getResourceName turns the integer ID into its "package:type/name" form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
