/*
 * Gives typed, non-null access to the views of the item_bookdetail_popwindow layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up nine child views by id and hands them, with the root, to the private constructor, so every
 * instance holds all of them. If any view is missing, bind throws instead of returning a partial
 * object. Instances keep no state beyond these final references.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemBookdetailPopwindowBinding implements ViewBinding {
  /**
   * Top-level container of the layout and the only private view field; callers reach it through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alumeName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trackInfoTitle;

  @NonNull
  public final TextView trackIntro;

  @NonNull
  public final TextView trackUrl;

  @NonNull
  public final TextView trackUrlTitle;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ItemBookdetailPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alumeName, @NonNull ImageView imageView,
      @NonNull ConstraintLayout itemLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView trackInfoTitle, @NonNull TextView trackIntro,
      @NonNull TextView trackUrl, @NonNull TextView trackUrlTitle) {
    this.rootView = rootView;
    this.alumeName = alumeName;
    this.imageView = imageView;
    this.itemLayout = itemLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.trackInfoTitle = trackInfoTitle;
    this.trackIntro = trackIntro;
    this.trackUrl = trackUrl;
    this.trackUrlTitle = trackUrlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemBookdetailPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemBookdetailPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument lets the inflater read layout params from parent without attaching the
    // view; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_bookdetail_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookdetailPopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching. A break out of this labeled block
    // therefore leaves id naming the first view in this order that was not found, and views later
    // in the order are not checked.
    missingId: {
      id = R.id.alume_name;
      TextView alumeName = ViewBindings.findChildViewById(rootView, id);
      if (alumeName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.track_info_title;
      TextView trackInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoTitle == null) {
        break missingId;
      }

      id = R.id.track_intro;
      TextView trackIntro = ViewBindings.findChildViewById(rootView, id);
      if (trackIntro == null) {
        break missingId;
      }

      id = R.id.track_url;
      TextView trackUrl = ViewBindings.findChildViewById(rootView, id);
      if (trackUrl == null) {
        break missingId;
      }

      id = R.id.track_url_title;
      TextView trackUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackUrlTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemBookdetailPopwindowBinding((ConstraintLayout) rootView, alumeName, imageView,
          itemLayout, scrollView, titleText, trackInfoTitle, trackIntro, trackUrl, trackUrlTitle);
    }
    // For example, if track_intro is absent, id holds R.id.track_intro and the message ends with
    // its full resource name, in package:id/track_intro form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
