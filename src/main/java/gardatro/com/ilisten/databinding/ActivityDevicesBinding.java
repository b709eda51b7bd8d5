/*
 * Exposes the activity_devices layout as typed fields: the root ConstraintLayout, the
 * device_recyclerview_item SwipeRecyclerView, and the llProgress_bar include wrapped in a
 * LayoutProgressBarWithTxtBinding. inflate produces the root and delegates to bind, which resolves
 * both children in order and returns a binding only when both are present.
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

public final class ActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView deviceRecyclerviewItem;

  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  private ActivityDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView deviceRecyclerviewItem,
      @NonNull LayoutProgressBarWithTxtBinding llProgressBar) {
    this.rootView = rootView;
    this.deviceRecyclerviewItem = deviceRecyclerviewItem;
    this.llProgressBar = llProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so addView is called once, only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. When the SwipeRecyclerView or the progress include is
      // missing, the break leaves that view's id for the exception message.
      id = R.id.device_recyclerview_item;
      SwipeRecyclerView deviceRecyclerviewItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerviewItem == null) {
        break missingId;
      }

      id = R.id.llProgress_bar;
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // The include is found as a plain View and converted here, so the field exposes the nested
      // layout's binding instead of the View itself.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      return new ActivityDevicesBinding((ConstraintLayout) rootView, deviceRecyclerviewItem,
          binding_llProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
