/*
 * Inflates or binds the activity_splash layout and keeps typed references to its ConstraintLayout
 * root and one ImageView. Both inflate overloads end in bind, which looks the image view up and
 * builds the immutable holder, or throws a NullPointerException naming the missing resource.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashConstraint;

  @NonNull
  public final ImageView splashImageView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashConstraint, @NonNull ImageView splashImageView) {
    this.rootView = rootView;
    this.splashConstraint = splashConstraint;
    this.splashImageView = splashImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because passing true would make the inflater return parent
    // instead of the new view, and bind needs the new view.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup. This same object also becomes splashConstraint,
    // so that field and rootView hold one view.
    ConstraintLayout splashConstraint = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.splash_imageView;
      ImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashImageView == null) {
        break missingId;
      }
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashConstraint, splashImageView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
