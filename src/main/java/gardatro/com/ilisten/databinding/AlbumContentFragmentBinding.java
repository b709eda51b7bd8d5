/*
 * Holds typed references to the album_content_fragment layout: a CoordinatorLayout root holding a
 * ShimmerFrameLayout, a TabLayout and a ViewPager. inflate builds the layout and passes its root
 * to bind. bind checks the three children in order and either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import gardatro.com.ilisten.R;

public final class AlbumContentFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Only a reference; nothing here starts or stops its shimmer animation, so the caller controls
     * when it runs and when it is hidden.
     */
    @NonNull
    public final ShimmerFrameLayout albumContentShimmer;

    @NonNull
    public final TabLayout bookcontentTab;

    /**
     * This class does not connect the pager to bookcontentTab or give it an adapter; any pairing
     * of the two has to be done by the caller.
     */
    @NonNull
    public final ViewPager bookcontentVp;

    private AlbumContentFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ShimmerFrameLayout albumContentShimmer, @NonNull TabLayout bookcontentTab,
            @NonNull ViewPager bookcontentVp) {
        this.rootView = rootView;
        this.albumContentShimmer = albumContentShimmer;
        this.bookcontentTab = bookcontentTab;
        this.bookcontentVp = bookcontentVp;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the layout's own CoordinatorLayout root, which
        // bind casts; the parent only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.album_content_fragment, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumContentFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // A break leaves id set to the missing view's id, so the order of these three lookups
        // decides which name appears when several are absent.
        missingId: {
            id = R.id.album_content_shimmer;
            ShimmerFrameLayout albumContentShimmer = ViewBindings.findChildViewById(rootView, id);
            if (albumContentShimmer == null) {
                break missingId;
            }

            id = R.id.bookcontent_tab;
            TabLayout bookcontentTab = ViewBindings.findChildViewById(rootView, id);
            if (bookcontentTab == null) {
                break missingId;
            }

            id = R.id.bookcontent_vp;
            ViewPager bookcontentVp = ViewBindings.findChildViewById(rootView, id);
            if (bookcontentVp == null) {
                break missingId;
            }

            // The root is cast only after all three children are found. A root that is not a
            // CoordinatorLayout fails here with a ClassCastException.
            return new AlbumContentFragmentBinding((CoordinatorLayout) rootView,
                    albumContentShimmer, bookcontentTab, bookcontentVp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
