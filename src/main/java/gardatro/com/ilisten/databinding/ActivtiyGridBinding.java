/*
 * Holds the activtiy_grid layout's ConstraintLayout root and its RecyclerView, created by
 * inflating the layout or by binding a view already inflated from it.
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

public final class ActivtiyGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from R.id.grid_rv. bind guarantees it is present, so callers can use it without null
   * checks.
   */
  @NonNull
  public final RecyclerView gridRv;

  private ActivtiyGridBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gridRv) {
    this.rootView = rootView;
    this.gridRv = gridRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. The view joins it in the next step when
    // requested, which keeps the returned value the inflated root.
    View root = inflater.inflate(R.layout.activtiy_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_rv;
      RecyclerView gridRv = ViewBindings.findChildViewById(rootView, id);
      if (gridRv == null) {
        break missingId;
      }
      // Passing a view that has a grid_rv child but a different root type would throw
      // ClassCastException here, after the lookup succeeded.
      return new ActivtiyGridBinding((ConstraintLayout) rootView, gridRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
