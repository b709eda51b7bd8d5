/*
 * Maps the album_content_data_fragment layout onto a holder with a LinearLayout root and
 * twenty-three child views: text views, image views, buttons, two ConstraintLayouts, a ChipGroup,
 * a RecyclerView and a NestedScrollView. inflate builds the tree and delegates to bind. bind
 * resolves each child in a fixed order and either returns a fully populated instance or throws
 * naming the first missing id. No setter exists, so the references are fixed for the holder's
 * life.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import gardatro.com.ilisten.R;

public final class AlbumContentDataFragmentBinding implements ViewBinding {
  /**
   * Unlike the other layouts here, the root is a LinearLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bCoverImage;

  @NonNull
  public final TextView blockTxt;

  @NonNull
  public final TextView contentTxt;

  /**
   * flWebpre and memberProfileConstraintlayout are both ConstraintLayouts below the root, typed as
   * such so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout flWebpre;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgLine03;

  @NonNull
  public final ImageView imgLine04;

  /**
   * A Material ChipGroup, located through the same descendant search as the plain views.
   */
  @NonNull
  public final ChipGroup labels;

  @NonNull
  public final ConstraintLayout memberProfileConstraintlayout;

  @NonNull
  public final TextView publisherIntroTxt;

  @NonNull
  public final RecyclerView recyclerviewItem;

  /**
   * A NestedScrollView distinct from the LinearLayout root. It and recyclerviewItem are children
   * reached by id, not the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button songBtn;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final TextView text01;

  @NonNull
  public final TextView text03;

  /**
   * text032 has its own id, R.id.text032, and is not a variant of text03; the two are looked up
   * separately.
   */
  @NonNull
  public final TextView text032;

  @NonNull
  public final TextView text05;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookname;

  @NonNull
  public final TextView tvEp;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvPlayCount;

  private AlbumContentDataFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bCoverImage, @NonNull TextView blockTxt, @NonNull TextView contentTxt,
      @NonNull ConstraintLayout flWebpre, @NonNull ImageView imgLine, @NonNull ImageView imgLine03,
      @NonNull ImageView imgLine04, @NonNull ChipGroup labels,
      @NonNull ConstraintLayout memberProfileConstraintlayout, @NonNull TextView publisherIntroTxt,
      @NonNull RecyclerView recyclerviewItem, @NonNull NestedScrollView scrollView,
      @NonNull Button songBtn, @NonNull Button subscribeBtn, @NonNull TextView text01,
      @NonNull TextView text03, @NonNull TextView text032, @NonNull TextView text05,
      @NonNull TextView tvAuthor, @NonNull TextView tvBookname, @NonNull TextView tvEp,
      @NonNull TextView tvFansCount, @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.bCoverImage = bCoverImage;
    this.blockTxt = blockTxt;
    this.contentTxt = contentTxt;
    this.flWebpre = flWebpre;
    this.imgLine = imgLine;
    this.imgLine03 = imgLine03;
    this.imgLine04 = imgLine04;
    this.labels = labels;
    this.memberProfileConstraintlayout = memberProfileConstraintlayout;
    this.publisherIntroTxt = publisherIntroTxt;
    this.recyclerviewItem = recyclerviewItem;
    this.scrollView = scrollView;
    this.songBtn = songBtn;
    this.subscribeBtn = subscribeBtn;
    this.text01 = text01;
    this.text03 = text03;
    this.text032 = text032;
    this.text05 = text05;
    this.tvAuthor = tvAuthor;
    this.tvBookname = tvBookname;
    this.tvEp = tvEp;
    this.tvFansCount = tvFansCount;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumContentDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root that the caller must
    // place itself, for example through an activity's setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumContentDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the LinearLayout root. If true were
    // passed, the inflater would return parent, and the LinearLayout cast in bind would be applied
    // to the wrong view.
    View root = inflater.inflate(R.layout.album_content_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumContentDataFragmentBinding bind(@NonNull View rootView) {
    // With twenty-three required children, the order matters for diagnosis. If both tv_author and
    // tv_ep are absent, the checks stop at tv_author and the message names only that one.
    int id;
    missingId: {
      id = R.id.b_cover_image;
      ImageView bCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bCoverImage == null) {
        break missingId;
      }

      id = R.id.block_txt;
      TextView blockTxt = ViewBindings.findChildViewById(rootView, id);
      if (blockTxt == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.flWebpre;
      ConstraintLayout flWebpre = ViewBindings.findChildViewById(rootView, id);
      if (flWebpre == null) {
        break missingId;
      }

      // img_line, img_line03 and img_line04 are three separate ids resolved in sequence, and any
      // of them missing ends the sequence at that point.
      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_line03;
      ImageView imgLine03 = ViewBindings.findChildViewById(rootView, id);
      if (imgLine03 == null) {
        break missingId;
      }

      id = R.id.img_line04;
      ImageView imgLine04 = ViewBindings.findChildViewById(rootView, id);
      if (imgLine04 == null) {
        break missingId;
      }

      id = R.id.labels;
      ChipGroup labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.member_profile_constraintlayout;
      ConstraintLayout memberProfileConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (memberProfileConstraintlayout == null) {
        break missingId;
      }

      id = R.id.publisher_intro_txt;
      TextView publisherIntroTxt = ViewBindings.findChildViewById(rootView, id);
      if (publisherIntroTxt == null) {
        break missingId;
      }

      // The lookup only finds the RecyclerView itself. Its items are not inflated here, so nothing
      // about their content is checked.
      id = R.id.recyclerview_item;
      RecyclerView recyclerviewItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewItem == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.song_btn;
      Button songBtn = ViewBindings.findChildViewById(rootView, id);
      if (songBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.text01;
      TextView text01 = ViewBindings.findChildViewById(rootView, id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.text03;
      TextView text03 = ViewBindings.findChildViewById(rootView, id);
      if (text03 == null) {
        break missingId;
      }

      id = R.id.text032;
      TextView text032 = ViewBindings.findChildViewById(rootView, id);
      if (text032 == null) {
        break missingId;
      }

      id = R.id.text05;
      TextView text05 = ViewBindings.findChildViewById(rootView, id);
      if (text05 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      TextView tvBookname = ViewBindings.findChildViewById(rootView, id);
      if (tvBookname == null) {
        break missingId;
      }

      id = R.id.tv_ep;
      TextView tvEp = ViewBindings.findChildViewById(rootView, id);
      if (tvEp == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // All twenty-three references plus the cast root are passed by position. Reordering the
      // constructor parameters without reordering this call would silently swap same-typed views
      // such as the TextViews.
      return new AlbumContentDataFragmentBinding((LinearLayout) rootView, bCoverImage, blockTxt,
          contentTxt, flWebpre, imgLine, imgLine03, imgLine04, labels, memberProfileConstraintlayout,
          publisherIntroTxt, recyclerviewItem, scrollView, songBtn, subscribeBtn, text01, text03,
          text032, text05, tvAuthor, tvBookname, tvEp, tvFansCount, tvPlayCount);
    }
    // Only reachable via break; id holds the last assigned resource, which is the first one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
