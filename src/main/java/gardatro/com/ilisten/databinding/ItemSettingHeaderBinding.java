/*
 * Holds the single TextView of the item_setting_header layout under a LinearLayout root. The
 * inflate overloads inflate the layout and pass the root to bind, which either finds
 * settingSectionHeader and builds the instance or throws with the ID's resource name.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemSettingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingSectionHeader;

  private ItemSettingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingSectionHeader) {
    this.rootView = rootView;
    this.settingSectionHeader = settingSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means the parent only supplies layout parameters here; adding the view happens
    // on the next lines and only when requested.
    View root = inflater.inflate(R.layout.item_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    // With just one lookup, the only name this block can report is setting_section_header.
    missingId: {
      id = R.id.setting_section_header;
      TextView settingSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingSectionHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSettingHeaderBinding((LinearLayout) rootView, settingSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
