/*
 * Wraps the view tree of the activity_aboutus layout so callers get its root LinearLayout and the
 * about_rv RecyclerView as typed fields instead of repeated lookups. Both inflate overloads end in
 * bind, which can also be called directly on a root inflated elsewhere.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aboutRv;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView aboutRv) {
    this.rootView = rootView;
    this.aboutRv = aboutRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can compute layout params. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_rv;
      RecyclerView aboutRv = ViewBindings.findChildViewById(rootView, id);
      if (aboutRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAboutusBinding((LinearLayout) rootView, aboutRv);
    }
    // Reached only when a lookup broke out of the block; id still holds the missing view's id, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
