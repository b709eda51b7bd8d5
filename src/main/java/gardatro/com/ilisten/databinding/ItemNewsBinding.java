/*
 * Binds the item_news layout to typed fields: a nested ConstraintLayout flWebpre, a date and a
 * title TextView, and an icon ImageView. layoutNewsItem is simply the root. bind finds the
 * children in a fixed order and throws on the first missing one. Otherwise it returns an instance
 * in which layoutNewsItem and getRoot refer to the same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flWebpre;

  @NonNull
  public final ConstraintLayout layoutNewsItem;

  @NonNull
  public final TextView newsDt;

  @NonNull
  public final ImageView newsIcon;

  @NonNull
  public final TextView newsTitle;

  private ItemNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flWebpre, @NonNull ConstraintLayout layoutNewsItem,
      @NonNull TextView newsDt, @NonNull ImageView newsIcon, @NonNull TextView newsTitle) {
    // Only bind reaches this, passing rootView twice: as the root and as layoutNewsItem.
    this.rootView = rootView;
    this.flWebpre = flWebpre;
    this.layoutNewsItem = layoutNewsItem;
    this.newsDt = newsDt;
    this.newsIcon = newsIcon;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Adding to it happens next and fails if parent is
    // null.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID and throw below.
    int id;
    missingId: {
      // flWebpre is a ConstraintLayout below the root, found by ID, unlike layoutNewsItem. It is
      // checked first, so it is the one reported when several views are missing.
      ConstraintLayout flWebpre = ViewBindings.findChildViewById(rootView, R.id.flWebpre);
      if (flWebpre == null) {
        id = R.id.flWebpre;
        break missingId;
      }
      // The root carries this field's view, and findChildViewById never matches the view it starts
      // from, so the root is cast instead of looked up.
      ConstraintLayout layoutNewsItem = (ConstraintLayout) rootView;
      TextView newsDt = ViewBindings.findChildViewById(rootView, R.id.news_dt);
      if (newsDt == null) {
        id = R.id.news_dt;
        break missingId;
      }
      ImageView newsIcon = ViewBindings.findChildViewById(rootView, R.id.news_icon);
      if (newsIcon == null) {
        id = R.id.news_icon;
        break missingId;
      }
      TextView newsTitle = ViewBindings.findChildViewById(rootView, R.id.news_title);
      if (newsTitle == null) {
        id = R.id.news_title;
        break missingId;
      }
      // The construction cast fails with ClassCastException unless item_news's top view is a
      // ConstraintLayout.
      return new ItemNewsBinding((ConstraintLayout) rootView, flWebpre, layoutNewsItem, newsDt,
          newsIcon, newsTitle);
    }
    // Turns the int ID into "package:id/name", e.g. a missing icon yields a message ending
    // ":id/news_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
