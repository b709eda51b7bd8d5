/*
 * Holds typed references to every view of the player screen, so callers read fields instead of
 * searching the tree again. Either inflate overload builds the tree from R.layout.activity_player
 * and hands its root to bind. bind finds each required view by id, wraps the included progress-bar
 * layout in its own binding, and passes everything to the private constructor. A missing view
 * stops bind with an exception naming its resource. Once built, nothing changes: all fields are
 * final and point into the one tree that getRoot returns.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;
import gardatro.com.ilisten.kotlin.util.PlayPauseView;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. It is the same object as linearLayout,
   * because bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final LinearLayout cardViewtext;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final ImageView imgFavor;

  @NonNull
  public final ImageView imgPlayClock;

  @NonNull
  public final ImageView imgPlayMode;

  @NonNull
  public final ImageView imgPlaySpeed;

  @NonNull
  public final TextView imgPlayTimer;

  /**
   * Not looked up by id: bind casts the root itself into this field, so linearLayout and getRoot()
   * are one view.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * A nested binding rather than a view. Its own fields reach the views of the included
   * progress-bar layout.
   */
  @NonNull
  public final LayoutProgressBarWithTxtBinding llProgressBar;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView next15;

  @NonNull
  public final ConstraintLayout playView;

  @NonNull
  public final PlayPauseView playpausefloating;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ImageView previous15;

  @NonNull
  public final TextView songAlbum;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final SeekBar songProgress;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final LinearLayout textLinear;

  @NonNull
  public final TextView trackIntro;

  @NonNull
  public final TextView trackIntrotitle;

  @NonNull
  public final TextView trackLink;

  @NonNull
  public final TextView trackLinktitle;

  @NonNull
  public final TextView txtCurrentProgress;

  @NonNull
  public final TextView txtTotalLength;

  /**
   * Private, so bind is the only way to get an instance, and bind has already rejected every null
   * before calling. The constructor only stores references.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumArt,
      @NonNull LinearLayout cardViewtext, @NonNull LinearLayout detailView,
      @NonNull ImageView imgFavor, @NonNull ImageView imgPlayClock, @NonNull ImageView imgPlayMode,
      @NonNull ImageView imgPlaySpeed, @NonNull TextView imgPlayTimer,
      @NonNull ConstraintLayout linearLayout, @NonNull LayoutProgressBarWithTxtBinding llProgressBar,
      @NonNull ImageView next, @NonNull ImageView next15, @NonNull ConstraintLayout playView,
      @NonNull PlayPauseView playpausefloating, @NonNull ImageView previous,
      @NonNull ImageView previous15, @NonNull TextView songAlbum, @NonNull TextView songArtist,
      @NonNull SeekBar songProgress, @NonNull TextView songTitle,
      @NonNull LinearLayout textLinear, @NonNull TextView trackIntro,
      @NonNull TextView trackIntrotitle, @NonNull TextView trackLink,
      @NonNull TextView trackLinktitle, @NonNull TextView txtCurrentProgress,
      @NonNull TextView txtTotalLength) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.cardViewtext = cardViewtext;
    this.detailView = detailView;
    this.imgFavor = imgFavor;
    this.imgPlayClock = imgPlayClock;
    this.imgPlayMode = imgPlayMode;
    this.imgPlaySpeed = imgPlaySpeed;
    this.imgPlayTimer = imgPlayTimer;
    this.linearLayout = linearLayout;
    this.llProgressBar = llProgressBar;
    this.next = next;
    this.next15 = next15;
    this.playView = playView;
    this.playpausefloating = playpausefloating;
    this.previous = previous;
    this.previous15 = previous15;
    this.songAlbum = songAlbum;
    this.songArtist = songArtist;
    this.songProgress = songProgress;
    this.songTitle = songTitle;
    this.textLinear = textLinear;
    this.trackIntro = trackIntro;
    this.trackIntrotitle = trackIntrotitle;
    this.trackLink = trackLink;
    this.trackLinktitle = trackLinktitle;
    this.txtCurrentProgress = txtCurrentProgress;
    this.txtTotalLength = txtTotalLength;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which contains every view held by the
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because no container is given, the root gets no
   * LayoutParams built from a parent.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false still lets the inflater build LayoutParams from
   * it, without adding the root. When attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root, not parent.
    // bind needs that root, since it casts its argument to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must be a ConstraintLayout, or one of the
   * casts throws ClassCastException.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first missing
    // view. Views are checked in this fixed order, and only that first one is reported even when
    // several are absent.
    missingId: {
      id = R.id.album_art;
      // The generic lookup returns whatever type the variable asks for. If the view with this id
      // is of another class, the assignment throws ClassCastException instead of breaking out to
      // the missing-id message.
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.cardViewtext;
      LinearLayout cardViewtext = ViewBindings.findChildViewById(rootView, id);
      if (cardViewtext == null) {
        break missingId;
      }

      id = R.id.detailView;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.img_favor;
      ImageView imgFavor = ViewBindings.findChildViewById(rootView, id);
      if (imgFavor == null) {
        break missingId;
      }

      id = R.id.img_play_clock;
      ImageView imgPlayClock = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayClock == null) {
        break missingId;
      }

      id = R.id.img_play_mode;
      ImageView imgPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayMode == null) {
        break missingId;
      }

      id = R.id.img_play_speed;
      ImageView imgPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaySpeed == null) {
        break missingId;
      }

      id = R.id.img_play_timer;
      TextView imgPlayTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayTimer == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after the earlier lookups
      // have already succeeded.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.llProgress_bar;
      // Found as a plain View because it is the root of an included layout. The next step turns it
      // into that layout's binding.
      View llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }
      // Hands the search for the included layout's children to LayoutProgressBarWithTxtBinding.
      // Anything that bind throws passes straight out of this method, bypassing the message built
      // below.
      LayoutProgressBarWithTxtBinding binding_llProgressBar = LayoutProgressBarWithTxtBinding.bind(llProgressBar);

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next15;
      ImageView next15 = ViewBindings.findChildViewById(rootView, id);
      if (next15 == null) {
        break missingId;
      }

      id = R.id.play_view;
      // This ConstraintLayout is found by id beneath the root and is a different view from
      // linearLayout, which is the root itself.
      ConstraintLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.playpausefloating;
      // PlayPauseView is the app's own view class. The id must name a view of exactly that class,
      // or the typed assignment fails.
      PlayPauseView playpausefloating = ViewBindings.findChildViewById(rootView, id);
      if (playpausefloating == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.previous15;
      ImageView previous15 = ViewBindings.findChildViewById(rootView, id);
      if (previous15 == null) {
        break missingId;
      }

      id = R.id.song_album;
      TextView songAlbum = ViewBindings.findChildViewById(rootView, id);
      if (songAlbum == null) {
        break missingId;
      }

      id = R.id.song_artist;
      TextView songArtist = ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = R.id.song_progress;
      SeekBar songProgress = ViewBindings.findChildViewById(rootView, id);
      if (songProgress == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.text_linear;
      LinearLayout textLinear = ViewBindings.findChildViewById(rootView, id);
      if (textLinear == null) {
        break missingId;
      }

      id = R.id.track_intro;
      TextView trackIntro = ViewBindings.findChildViewById(rootView, id);
      if (trackIntro == null) {
        break missingId;
      }

      id = R.id.track_introtitle;
      TextView trackIntrotitle = ViewBindings.findChildViewById(rootView, id);
      if (trackIntrotitle == null) {
        break missingId;
      }

      id = R.id.track_link;
      TextView trackLink = ViewBindings.findChildViewById(rootView, id);
      if (trackLink == null) {
        break missingId;
      }

      id = R.id.track_linktitle;
      TextView trackLinktitle = ViewBindings.findChildViewById(rootView, id);
      if (trackLinktitle == null) {
        break missingId;
      }

      id = R.id.txt_current_progress;
      TextView txtCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentProgress == null) {
        break missingId;
      }

      id = R.id.txt_total_length;
      TextView txtTotalLength = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalLength == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument order must match the
      // constructor's parameters. Many arguments share a type (ImageView, TextView), so swapping
      // two would still compile and silently bind the wrong views.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, albumArt, cardViewtext,
          detailView, imgFavor, imgPlayClock, imgPlayMode, imgPlaySpeed, imgPlayTimer,
          linearLayout, binding_llProgressBar, next, next15, playView, playpausefloating, previous,
          previous15, songAlbum, songArtist, songProgress, songTitle, textLinear, trackIntro,
          trackIntrotitle, trackLink, trackLinktitle, txtCurrentProgress, txtTotalLength);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing song_title produces a message ending in id/song_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise: a caller never gets a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
