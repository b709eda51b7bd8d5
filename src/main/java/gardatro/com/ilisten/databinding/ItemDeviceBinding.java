/*
 * Binds the item_device layout, rooted in a ConstraintLayout, to two text views, a nested
 * ConstraintLayout and the root itself. bind looks up device_name, device_now and flWebpre by id.
 * layoutNewsItem needs no lookup because it is the root view, so getRoot and layoutNewsItem return
 * the same object.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNow;

  @NonNull
  public final ConstraintLayout flWebpre;

  /**
   * Same object as rootView; bind sets it with a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutNewsItem;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView deviceNow, @NonNull ConstraintLayout flWebpre,
      @NonNull ConstraintLayout layoutNewsItem) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceNow = deviceNow;
    this.flWebpre = flWebpre;
    this.layoutNewsItem = layoutNewsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent without attaching the view.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // device_name, device_now and flWebpre are checked in that order; a missing one breaks out
    // with its id kept.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_now;
      TextView deviceNow = ViewBindings.findChildViewById(rootView, id);
      if (deviceNow == null) {
        break missingId;
      }

      id = R.id.flWebpre;
      ConstraintLayout flWebpre = ViewBindings.findChildViewById(rootView, id);
      if (flWebpre == null) {
        break missingId;
      }

      // No null check is needed here. ViewBindings.findChildViewById searches only the root's
      // children, so the root must be taken directly rather than found by its own id.
      ConstraintLayout layoutNewsItem = (ConstraintLayout) rootView;

      return new ItemDeviceBinding((ConstraintLayout) rootView, deviceName, deviceNow, flWebpre,
          layoutNewsItem);
    }
    // Produces a name such as package:id/flWebpre for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
