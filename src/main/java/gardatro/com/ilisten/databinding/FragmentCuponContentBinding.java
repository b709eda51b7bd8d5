/*
 * Turns the fragment_cupon_content layout into a holder of seven required child views plus the
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks the views up one by one in
 * a fixed order, and either builds the holder with all of them or throws with the first absent id.
 * All fields are set once in the private constructor, so a returned binding never holds a null
 * view. Callers read the fields after inflating, for example cuponCode, sendBtn and
 * cuponRecycleview.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmentCuponContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cuponCode;

  @NonNull
  public final RecyclerView cuponRecycleview;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text05;

  /**
   * The constructor is private, so a binding can only be made through bind. bind supplies every
   * argument only after each lookup has succeeded.
   */
  private FragmentCuponContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cuponCode, @NonNull RecyclerView cuponRecycleview,
      @NonNull ImageView imgLine, @NonNull LinearLayout linearLayout, @NonNull Button sendBtn,
      @NonNull TextView text0, @NonNull TextView text05) {
    this.rootView = rootView;
    this.cuponCode = cuponCode;
    this.cuponRecycleview = cuponRecycleview;
    this.imgLine = imgLine;
    this.linearLayout = linearLayout;
    this.sendBtn = sendBtn;
    this.text0 = text0;
    this.text05 = text05;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuponContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no container, so the caller must add getRoot() to the view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuponContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The root is
    // added with addView only after inflation, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cupon_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuponContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If cupon_code and
      // send_btn are both missing, only cupon_code appears in the message, because the block is
      // left at the first failure.
      EditText cuponCode = ViewBindings.findChildViewById(rootView, R.id.cupon_code);
      if (cuponCode == null) {
        id = R.id.cupon_code;
        break missingId;
      }
      RecyclerView cuponRecycleview = ViewBindings.findChildViewById(rootView, R.id.cupon_recycleview);
      if (cuponRecycleview == null) {
        id = R.id.cupon_recycleview;
        break missingId;
      }
      ImageView imgLine = ViewBindings.findChildViewById(rootView, R.id.img_line);
      if (imgLine == null) {
        id = R.id.img_line;
        break missingId;
      }
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linear_layout);
      if (linearLayout == null) {
        id = R.id.linear_layout;
        break missingId;
      }
      Button sendBtn = ViewBindings.findChildViewById(rootView, R.id.send_btn);
      if (sendBtn == null) {
        id = R.id.send_btn;
        break missingId;
      }
      TextView text0 = ViewBindings.findChildViewById(rootView, R.id.text0);
      if (text0 == null) {
        id = R.id.text0;
        break missingId;
      }
      TextView text05 = ViewBindings.findChildViewById(rootView, R.id.text05);
      if (text05 == null) {
        id = R.id.text05;
        break missingId;
      }
      // Reached only when all seven lookups returned a view. The cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCuponContentBinding((ConstraintLayout) rootView, cuponCode, cuponRecycleview,
          imgLine, linearLayout, sendBtn, text0, text05);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning a partial binding, which keeps every public field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
