/*
 * Holds typed references into the activity_accmanager layout: the root ConstraintLayout, a
 * SwipeRecyclerView, and the llProgress_bar child wrapped in its own
 * LayoutProgressBarWithTxtBinding. Inflation flows through inflate to bind, which looks up each
 * required view in order and either returns a complete binding or throws.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import gardatro.com.ilisten.R;

public final class ActivityAccmanagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView accRecyclerviewItem;

  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  private ActivityAccmanagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView accRecyclerviewItem,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar) {
    this.rootView = rootView;
    this.accRecyclerviewItem = accRecyclerviewItem;
    this.llProgressBar = llProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to parent exactly once, by addView, when
    // attachToParent is true. Parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_accmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccmanagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the first
    // missing view. acc_recyclerview_item is checked before llProgress_bar.
    missingId: {
      id = R.id.acc_recyclerview_item;
      SwipeRecyclerView accRecyclerviewItem = ViewBindings.findChildViewById(rootView, id);
      if (accRecyclerviewItem == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The included view is passed to LayoutProgressBarWithTxtBinding.bind so the field exposes
      // that layout's typed binding rather than a plain View.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      return new ActivityAccmanagerBinding((ConstraintLayout) rootView, accRecyclerviewItem,
          binding_llProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
