/*
 * Holds typed references to the album_content_list_item layout: a ConstraintLayout root holding
 * three text views, an inner ConstraintLayout and three image views. bind finds six of these
 * children by id in a fixed order. It reuses the root itself for layoutNewsItem, then builds the
 * binding or throws a NullPointerException naming the first absent id. The root is held twice,
 * once as rootView and once as layoutNewsItem.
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

public final class AlbumContentListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView blockTxt;

    @NonNull
    public final TextView bookDurations;

    @NonNull
    public final TextView bookName;

    /**
     * A ConstraintLayout found among the root's descendants by the id itemLayout. It is a
     * different object from the root, unlike layoutNewsItem.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * Always the same object as rootView and getRoot, because bind assigns it from a cast of the
     * root rather than from a lookup. Changes made through either reference affect the same view.
     */
    @NonNull
    public final ConstraintLayout layoutNewsItem;

    @NonNull
    public final ImageView trackIntro;

    @NonNull
    public final ImageView trackOfflineBtn;

    @NonNull
    public final ImageView vipImg;

    /**
     * The ConstraintLayout, TextView and ImageView parameters each come in groups of the same
     * type, so the order must match the call in bind. A swap would compile but attach the wrong
     * views.
     */
    private AlbumContentListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView blockTxt, @NonNull TextView bookDurations,
            @NonNull TextView bookName, @NonNull ConstraintLayout itemLayout,
            @NonNull ConstraintLayout layoutNewsItem, @NonNull ImageView trackIntro,
            @NonNull ImageView trackOfflineBtn, @NonNull ImageView vipImg) {
        this.rootView = rootView;
        this.blockTxt = blockTxt;
        this.bookDurations = bookDurations;
        this.bookName = bookName;
        this.itemLayout = itemLayout;
        this.layoutNewsItem = layoutNewsItem;
        this.trackIntro = trackIntro;
        this.trackOfflineBtn = trackOfflineBtn;
        this.vipImg = vipImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumContentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the returned root is the item's own
        // ConstraintLayout. attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.album_content_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumContentListItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // When several views are absent, the one reported is the first in the order block_txt,
        // book_durations, book_name, itemLayout, track_intro, track_offline_btn, vip_img.
        missingId: {
            id = R.id.block_txt;
            TextView blockTxt = ViewBindings.findChildViewById(rootView, id);
            if (blockTxt == null) {
                break missingId;
            }

            id = R.id.book_durations;
            TextView bookDurations = ViewBindings.findChildViewById(rootView, id);
            if (bookDurations == null) {
                break missingId;
            }

            id = R.id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            // Taken from the root by a cast, with no lookup and no null check. A root that is not
            // a ConstraintLayout throws a ClassCastException here, before track_intro is even
            // searched for.
            ConstraintLayout layoutNewsItem = (ConstraintLayout) rootView;

            id = R.id.track_intro;
            ImageView trackIntro = ViewBindings.findChildViewById(rootView, id);
            if (trackIntro == null) {
                break missingId;
            }

            id = R.id.track_offline_btn;
            ImageView trackOfflineBtn = ViewBindings.findChildViewById(rootView, id);
            if (trackOfflineBtn == null) {
                break missingId;
            }

            id = R.id.vip_img;
            ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
            if (vipImg == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. rootView is passed twice in effect: once
            // as the root and once through layoutNewsItem.
            return new AlbumContentListItemBinding((ConstraintLayout) rootView, blockTxt,
                    bookDurations, bookName, itemLayout, layoutNewsItem, trackIntro,
                    trackOfflineBtn, vipImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
