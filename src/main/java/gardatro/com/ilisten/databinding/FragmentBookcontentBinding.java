/*
 * Holds typed references to the fragment_bookcontent layout: a CardView root holding three text
 * views, an ImageView and a LinearLayout. bind looks up five children in a fixed order and reuses
 * the root itself as albumContentCv. It then either constructs the binding or throws a
 * NullPointerException naming the first absent id. The root is stored twice, as rootView and as
 * albumContentCv.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmentBookcontentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView albumContentContent;

    /**
     * Always the same object as rootView, because bind assigns it from a cast of the root rather
     * than searching for it.
     */
    @NonNull
    public final CardView albumContentCv;

    @NonNull
    public final TextView albumInfoContent;

    @NonNull
    public final TextView albumNameContent;

    @NonNull
    public final ImageView itemImageAlbumcontent;

    @NonNull
    public final LinearLayout itemLayoutAlbumcontent;

    /**
     * Takes the CardView root twice, as rootView and albumContentCv. The three TextView parameters
     * are in the same order as the lookups in bind, and a swap would compile but bind the wrong
     * texts.
     */
    private FragmentBookcontentBinding(@NonNull CardView rootView,
            @NonNull TextView albumContentContent, @NonNull CardView albumContentCv,
            @NonNull TextView albumInfoContent, @NonNull TextView albumNameContent,
            @NonNull ImageView itemImageAlbumcontent, @NonNull LinearLayout itemLayoutAlbumcontent) {
        this.rootView = rootView;
        this.albumContentContent = albumContentContent;
        this.albumContentCv = albumContentCv;
        this.albumInfoContent = albumInfoContent;
        this.albumNameContent = albumNameContent;
        this.itemImageAlbumcontent = itemImageAlbumcontent;
        this.itemLayoutAlbumcontent = itemLayoutAlbumcontent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookcontentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookcontentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the layout's CardView root; the parent, if
        // given, only supplies LayoutParams. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bookcontent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookcontentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // The lookups run in the order album_content_content, album_info_content,
        // album_name_content, itemImage_albumcontent, itemLayout_albumcontent. The first one
        // absent is the one reported.
        missingId: {
            id = R.id.album_content_content;
            TextView albumContentContent = ViewBindings.findChildViewById(rootView, id);
            if (albumContentContent == null) {
                break missingId;
            }

            // Cast without a null check, after only the first lookup. If album_content_content is
            // present but the root is not a CardView, a ClassCastException is thrown here before
            // the remaining views are checked.
            CardView albumContentCv = (CardView) rootView;

            id = R.id.album_info_content;
            TextView albumInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (albumInfoContent == null) {
                break missingId;
            }

            id = R.id.album_name_content;
            TextView albumNameContent = ViewBindings.findChildViewById(rootView, id);
            if (albumNameContent == null) {
                break missingId;
            }

            // The lookup uses this exact mixed-case id, so renaming it in the layout breaks bind
            // even though the field name would not change.
            id = R.id.itemImage_albumcontent;
            ImageView itemImageAlbumcontent = ViewBindings.findChildViewById(rootView, id);
            if (itemImageAlbumcontent == null) {
                break missingId;
            }

            id = R.id.itemLayout_albumcontent;
            LinearLayout itemLayoutAlbumcontent = ViewBindings.findChildViewById(rootView, id);
            if (itemLayoutAlbumcontent == null) {
                break missingId;
            }

            // Reached only after all five lookups pass. The root appears twice in this call, once
            // as the CardView root and once as albumContentCv.
            return new FragmentBookcontentBinding((CardView) rootView, albumContentContent,
                    albumContentCv, albumInfoContent, albumNameContent, itemImageAlbumcontent,
                    itemLayoutAlbumcontent);
        }
        // The numeric id from the failed lookup is turned into its package:id/entry name. For
        // example, an absent album_info_content produces a message ending in that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
