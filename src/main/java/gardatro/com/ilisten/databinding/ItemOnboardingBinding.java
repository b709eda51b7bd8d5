/*
 * Binds the item_onboarding layout, a ConstraintLayout root holding one ImageView for the slide,
 * to typed fields. Inflating ends in bind, which either finds slide_img and builds the binding or
 * throws a NullPointerException naming that ID.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slideImg;

  private ItemOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slideImg) {
    // Private; bind supplies a non-null, already-located image.
    this.rootView = rootView;
    this.slideImg = slideImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      ImageView slideImg = ViewBindings.findChildViewById(rootView, R.id.slide_img);
      if (slideImg == null) {
        id = R.id.slide_img;
        break missingId;
      }
      // The cast needs a ConstraintLayout at the top of item_onboarding, or ClassCastException is
      // thrown.
      return new ItemOnboardingBinding((ConstraintLayout) rootView, slideImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
