/*
 * Holds typed references to the views of the activity_mains layout: a bottom navigation view, a
 * RelativeLayout kept as navHostFragmentActivityMain, a top bar for net status with its text, and
 * a music bar with image, progress bar, PlayPauseView and two text views. The inflate overloads
 * inflate the layout and pass its root to bind. bind takes the root itself as container, then
 * finds the ten children in a fixed order and throws naming the first one missing.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gardatro.com.ilisten.R;
import gardatro.com.ilisten.kotlin.util.PlayPauseView;

public final class ActivityMainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly because getRoot is the only other public path to
   * it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgCurSong;

  @NonNull
  public final ConstraintLayout layoutMusicBar;

  @NonNull
  public final RelativeLayout navHostFragmentActivityMain;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView netStatusBarInfoTop;

  @NonNull
  public final LinearLayout netStatusBarTop;

  @NonNull
  public final ProgressBar pbCurSong;

  @NonNull
  public final PlayPauseView playPause;

  @NonNull
  public final TextView txtCurAlbum;

  @NonNull
  public final TextView txtCurSong;

  /**
   * Being private, this constructor is reached only from bind. There, rootView and container are
   * passed the same object, and every other argument has passed a null check.
   */
  private ActivityMainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgCurSong,
      @NonNull ConstraintLayout layoutMusicBar, @NonNull RelativeLayout navHostFragmentActivityMain,
      @NonNull BottomNavigationView navView, @NonNull TextView netStatusBarInfoTop,
      @NonNull LinearLayout netStatusBarTop, @NonNull ProgressBar pbCurSong,
      @NonNull PlayPauseView playPause, @NonNull TextView txtCurAlbum,
      @NonNull TextView txtCurSong) {
    this.rootView = rootView;
    this.container = container;
    this.imgCurSong = imgCurSong;
    this.layoutMusicBar = layoutMusicBar;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navView = navView;
    this.netStatusBarInfoTop = netStatusBarInfoTop;
    this.netStatusBarTop = netStatusBarTop;
    this.pbCurSong = pbCurSong;
    this.playPause = playPause;
    this.txtCurAlbum = txtCurAlbum;
    this.txtCurSong = txtCurSong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is inflated without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainsBinding bind(@NonNull View rootView) {
    // The root view itself serves as the "container" view.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // container is not looked up here because ViewBindings.findChildViewById searches only below
    // the root. Because the cast above runs first, a root that is not a ConstraintLayout fails
    // with ClassCastException before any lookup.
    missingId: {
      // The lookups run in this order, so a missing img_cur_song is reported even if later views
      // are also absent.
      id = R.id.img_cur_song;
      ImageView imgCurSong = ViewBindings.findChildViewById(rootView, id);
      if (imgCurSong == null) {
        break missingId;
      }

      id = R.id.layout_music_bar;
      ConstraintLayout layoutMusicBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicBar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_main;
      RelativeLayout navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.net_status_bar_info_top;
      TextView netStatusBarInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (netStatusBarInfoTop == null) {
        break missingId;
      }

      id = R.id.net_status_bar_top;
      LinearLayout netStatusBarTop = ViewBindings.findChildViewById(rootView, id);
      if (netStatusBarTop == null) {
        break missingId;
      }

      id = R.id.pb_cur_song;
      ProgressBar pbCurSong = ViewBindings.findChildViewById(rootView, id);
      if (pbCurSong == null) {
        break missingId;
      }

      id = R.id.play_pause;
      PlayPauseView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.txt_cur_album;
      TextView txtCurAlbum = ViewBindings.findChildViewById(rootView, id);
      if (txtCurAlbum == null) {
        break missingId;
      }

      id = R.id.txt_cur_song;
      TextView txtCurSong = ViewBindings.findChildViewById(rootView, id);
      if (txtCurSong == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so this binding stores the same
      // ConstraintLayout in both rootView and container.
      return new ActivityMainsBinding((ConstraintLayout) rootView, container, imgCurSong,
          layoutMusicBar, navHostFragmentActivityMain, navView, netStatusBarInfoTop,
          netStatusBarTop, pbCurSong, playPause, txtCurAlbum, txtCurSong);
    }
    // Reached only via a break, so id holds the failed lookup. If only txt_cur_song is absent, the
    // other nine views are found, and the message ends with its full resource name, such as
    // <package>:id/txt_cur_song.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
