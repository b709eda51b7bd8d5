/*
 * Holds typed references to the views of the album_content_data_shimmer layout: a LinearLayout
 * root holding text views, images, two buttons, two ConstraintLayouts, a RecyclerView and a
 * NestedScrollView. Both inflate methods build the layout and hand its root to bind. bind looks up
 * every child by id and stops with a NullPointerException at the first one that is absent.
 * Otherwise it fills every final field once through the private constructor. After that the
 * instance never changes, and callers reach the views through the public fields and getRoot.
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

import gardatro.com.ilisten.R;

public final class AlbumContentDataShimmerBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to LinearLayout, so a layout whose root is
     * another view type fails with a ClassCastException instead of building a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shimmerAuthor;

    @NonNull
    public final TextView shimmerBlockTxt;

    @NonNull
    public final TextView shimmerBookname;

    @NonNull
    public final TextView shimmerContentTxt;

    @NonNull
    public final TextView shimmerEp;

    @NonNull
    public final TextView shimmerFansCount;

    @NonNull
    public final ConstraintLayout shimmerFlWebpre;

    @NonNull
    public final ImageView shimmerImg;

    @NonNull
    public final ImageView shimmerImgLine04;

    @NonNull
    public final LinearLayout shimmerLabels;

    @NonNull
    public final ImageView shimmerLine;

    @NonNull
    public final ImageView shimmerLine03;

    @NonNull
    public final ConstraintLayout shimmerMemberProfileConstraintlayout;

    @NonNull
    public final TextView shimmerPlayCount;

    @NonNull
    public final TextView shimmerPublisherIntroTxt;

    /**
     * Only a reference to the list view. Nothing in this class sets an adapter or layout manager
     * on it, so whoever uses the binding must supply them before it can show items.
     */
    @NonNull
    public final RecyclerView shimmerRecyclerviewItem;

    /**
     * A descendant found by id like the other fields, not the root; the root is always the
     * LinearLayout returned by getRoot.
     */
    @NonNull
    public final NestedScrollView shimmerScrollView;

    @NonNull
    public final Button shimmerSongBtn;

    @NonNull
    public final Button shimmerSubscribeBtn;

    @NonNull
    public final TextView shimmerText01;

    @NonNull
    public final TextView shimmerText03;

    @NonNull
    public final TextView shimmerText032;

    @NonNull
    public final TextView topTxt01;

    /**
     * Private, so bind is the only way to get an instance and every instance has passed all 23
     * lookups. Most arguments share the type TextView, so a swapped pair here or in the call in
     * bind would still compile but would bind the wrong views; the parameter order must match that
     * call exactly.
     */
    private AlbumContentDataShimmerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView shimmerAuthor, @NonNull TextView shimmerBlockTxt,
            @NonNull TextView shimmerBookname, @NonNull TextView shimmerContentTxt,
            @NonNull TextView shimmerEp, @NonNull TextView shimmerFansCount,
            @NonNull ConstraintLayout shimmerFlWebpre, @NonNull ImageView shimmerImg,
            @NonNull ImageView shimmerImgLine04, @NonNull LinearLayout shimmerLabels,
            @NonNull ImageView shimmerLine, @NonNull ImageView shimmerLine03,
            @NonNull ConstraintLayout shimmerMemberProfileConstraintlayout,
            @NonNull TextView shimmerPlayCount, @NonNull TextView shimmerPublisherIntroTxt,
            @NonNull RecyclerView shimmerRecyclerviewItem,
            @NonNull NestedScrollView shimmerScrollView, @NonNull Button shimmerSongBtn,
            @NonNull Button shimmerSubscribeBtn, @NonNull TextView shimmerText01,
            @NonNull TextView shimmerText03, @NonNull TextView shimmerText032,
            @NonNull TextView topTxt01) {
        this.rootView = rootView;
        this.shimmerAuthor = shimmerAuthor;
        this.shimmerBlockTxt = shimmerBlockTxt;
        this.shimmerBookname = shimmerBookname;
        this.shimmerContentTxt = shimmerContentTxt;
        this.shimmerEp = shimmerEp;
        this.shimmerFansCount = shimmerFansCount;
        this.shimmerFlWebpre = shimmerFlWebpre;
        this.shimmerImg = shimmerImg;
        this.shimmerImgLine04 = shimmerImgLine04;
        this.shimmerLabels = shimmerLabels;
        this.shimmerLine = shimmerLine;
        this.shimmerLine03 = shimmerLine03;
        this.shimmerMemberProfileConstraintlayout = shimmerMemberProfileConstraintlayout;
        this.shimmerPlayCount = shimmerPlayCount;
        this.shimmerPublisherIntroTxt = shimmerPublisherIntroTxt;
        this.shimmerRecyclerviewItem = shimmerRecyclerviewItem;
        this.shimmerScrollView = shimmerScrollView;
        this.shimmerSongBtn = shimmerSongBtn;
        this.shimmerSubscribeBtn = shimmerSubscribeBtn;
        this.shimmerText01 = shimmerText01;
        this.shimmerText03 = shimmerText03;
        this.shimmerText032 = shimmerText032;
        this.topTxt01 = topTxt01;
    }

    /**
     * Returns the same object bind received. When inflate ran without attaching, the caller must
     * add this view to a parent itself before it appears on screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent. LayoutInflater then creates no LayoutParams for the root element, so
     * layout_ attributes on the root have no effect until the view is added somewhere with its own
     * params.
     */
    @NonNull
    public static AlbumContentDataShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumContentDataShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false. This lets the inflater build LayoutParams
        // that suit the parent while still returning the layout's own root. With true it would
        // return the parent, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.album_content_data_shimmer, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException. The view is added only after inflation, so the binding and the
        // attached view are the same objects.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumContentDataShimmerBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Each successful lookup falls through to the next one. A break skips the return and
        // leaves id holding the id of the view that was not found, which the code after the block
        // turns into the error message.
        missingId: {
            id = R.id.shimmer_author;
            TextView shimmerAuthor = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAuthor == null) {
                break missingId;
            }

            id = R.id.shimmer_block_txt;
            TextView shimmerBlockTxt = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBlockTxt == null) {
                break missingId;
            }

            id = R.id.shimmer_bookname;
            TextView shimmerBookname = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBookname == null) {
                break missingId;
            }

            id = R.id.shimmer_content_txt;
            TextView shimmerContentTxt = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContentTxt == null) {
                break missingId;
            }

            id = R.id.shimmer_ep;
            TextView shimmerEp = ViewBindings.findChildViewById(rootView, id);
            if (shimmerEp == null) {
                break missingId;
            }

            id = R.id.shimmer_fans_count;
            TextView shimmerFansCount = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFansCount == null) {
                break missingId;
            }

            id = R.id.shimmer_flWebpre;
            ConstraintLayout shimmerFlWebpre = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFlWebpre == null) {
                break missingId;
            }

            id = R.id.shimmer_img;
            ImageView shimmerImg = ViewBindings.findChildViewById(rootView, id);
            if (shimmerImg == null) {
                break missingId;
            }

            id = R.id.shimmer_img_line04;
            ImageView shimmerImgLine04 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerImgLine04 == null) {
                break missingId;
            }

            id = R.id.shimmer_labels;
            LinearLayout shimmerLabels = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLabels == null) {
                break missingId;
            }

            id = R.id.shimmer_line;
            ImageView shimmerLine = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLine == null) {
                break missingId;
            }

            // The resource id has a double underscore while the field is shimmerLine03. The lookup
            // uses the id, so the layout must keep that exact id for bind to succeed.
            id = R.id.shimmer__line03;
            ImageView shimmerLine03 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLine03 == null) {
                break missingId;
            }

            id = R.id.shimmer_member_profile_constraintlayout;
            ConstraintLayout shimmerMemberProfileConstraintlayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerMemberProfileConstraintlayout == null) {
                break missingId;
            }

            id = R.id.shimmer_play_count;
            TextView shimmerPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPlayCount == null) {
                break missingId;
            }

            id = R.id.shimmer_publisher_intro_txt;
            TextView shimmerPublisherIntroTxt = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPublisherIntroTxt == null) {
                break missingId;
            }

            id = R.id.shimmer_recyclerview_item;
            RecyclerView shimmerRecyclerviewItem = ViewBindings.findChildViewById(rootView, id);
            if (shimmerRecyclerviewItem == null) {
                break missingId;
            }

            id = R.id.shimmer_scrollView;
            NestedScrollView shimmerScrollView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerScrollView == null) {
                break missingId;
            }

            id = R.id.shimmer_song_btn;
            Button shimmerSongBtn = ViewBindings.findChildViewById(rootView, id);
            if (shimmerSongBtn == null) {
                break missingId;
            }

            id = R.id.shimmer_subscribe_btn;
            Button shimmerSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
            if (shimmerSubscribeBtn == null) {
                break missingId;
            }

            id = R.id.shimmer_text01;
            TextView shimmerText01 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText01 == null) {
                break missingId;
            }

            id = R.id.shimmer_text03;
            TextView shimmerText03 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText03 == null) {
                break missingId;
            }

            id = R.id.shimmer_text032;
            TextView shimmerText032 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText032 == null) {
                break missingId;
            }

            // Checked last, so it is reported only when all 22 earlier views were found. If both
            // shimmer_ep and top_txt_01 are absent, the message names shimmer_ep.
            id = R.id.top_txt_01;
            TextView topTxt01 = ViewBindings.findChildViewById(rootView, id);
            if (topTxt01 == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The cast to LinearLayout happens here,
            // after the searches, so a missing child is reported before a wrong root type would
            // be.
            return new AlbumContentDataShimmerBinding((LinearLayout) rootView, shimmerAuthor,
                    shimmerBlockTxt, shimmerBookname, shimmerContentTxt, shimmerEp,
                    shimmerFansCount, shimmerFlWebpre, shimmerImg, shimmerImgLine04, shimmerLabels,
                    shimmerLine, shimmerLine03, shimmerMemberProfileConstraintlayout,
                    shimmerPlayCount, shimmerPublisherIntroTxt, shimmerRecyclerviewItem,
                    shimmerScrollView, shimmerSongBtn, shimmerSubscribeBtn, shimmerText01,
                    shimmerText03, shimmerText032, topTxt01);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry. If
        // shimmer_ep is absent, the message ends with the name whose entry is shimmer_ep, which
        // points straight at the layout element to restore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
