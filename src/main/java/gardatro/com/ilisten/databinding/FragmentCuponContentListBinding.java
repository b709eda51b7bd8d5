/*
 * Turns the fragment_cupon_content_list layout into a holder of its ConstraintLayout root and one
 * required RecyclerView. inflate creates the views and delegates to bind. bind finds
 * cupon_list_recycleview under the root and either returns the holder or throws with the id's
 * resource name. The binding holds no other state, and its fields never change after construction.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmentCuponContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cuponListRecycleview;

  private FragmentCuponContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cuponListRecycleview) {
    this.rootView = rootView;
    this.cuponListRecycleview = cuponListRecycleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuponContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuponContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params, but attaching is deferred to addView. Calling with
    // attachToParent true and a null parent therefore throws there.
    View root = inflater.inflate(R.layout.fragment_cupon_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuponContentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView cuponListRecycleview = ViewBindings.findChildViewById(rootView, R.id.cupon_list_recycleview);
      if (cuponListRecycleview == null) {
        id = R.id.cupon_list_recycleview;
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new FragmentCuponContentListBinding((ConstraintLayout) rootView,
          cuponListRecycleview);
    }
    // Maps the id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
