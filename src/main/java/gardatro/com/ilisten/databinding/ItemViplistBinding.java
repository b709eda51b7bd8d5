/*
 * Holds the four child views of the item_viplist layout under a LinearLayout root: two texts, a
 * Button and an inner ConstraintLayout. inflate inflates the layout and delegates to bind, which
 * resolves each child by ID in order. The private constructor runs only after every lookup
 * succeeds; otherwise the first absent ID is named in a NullPointerException.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemViplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout vipItem;

  private ItemViplistBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull Button subscribeButton, @NonNull TextView titleText,
      @NonNull ConstraintLayout vipItem) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.subscribeButton = subscribeButton;
    this.titleText = titleText;
    this.vipItem = vipItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the parent gives only layout parameters; the explicit addView
    // below attaches the view when requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_viplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViplistBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing ID is reported.
    int id;
    // The block exits on the first null lookup, with id set to that child. For example, if
    // price_text and subscribe_button exist but title_text does not, title_text is reported and
    // vip_item is never looked up.
    missingId: {
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vip_item;
      ConstraintLayout vipItem = ViewBindings.findChildViewById(rootView, id);
      if (vipItem == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated or given root is not a LinearLayout.
      return new ItemViplistBinding((LinearLayout) rootView, priceText, subscribeButton, titleText,
          vipItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
