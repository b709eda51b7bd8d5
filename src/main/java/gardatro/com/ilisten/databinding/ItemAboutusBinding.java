/*
 * Binds the item_aboutus layout: a LinearLayout root with an icon, a title, a subtitle, a divider
 * view and an inner LinearLayout. Either inflate the layout or pass an existing root to bind. bind
 * resolves the five children by id in order and throws on the first absent one, so every field of
 * a returned instance is non-null.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the as_divider id satisfies the lookup.
   */
  @NonNull
  public final View asDivider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Found by the id view among the root's descendants, so this is a child layout, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout view;

  private ItemAboutusBinding(@NonNull LinearLayout rootView, @NonNull View asDivider,
      @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.asDivider = asDivider;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached. The explicit addView below attaches only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // If icon is missing, for example, the break leaves id at R.id.icon and the error names icon.
    // sub_title, title and view are never looked up.
    missingId: {
      id = R.id.as_divider;
      View asDivider = ViewBindings.findChildViewById(rootView, id);
      if (asDivider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemAboutusBinding((LinearLayout) rootView, asDivider, icon, subTitle, title,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
