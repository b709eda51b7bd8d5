/*
 * Holds typed references to the album_content_list_fragment layout: a ConstraintLayout root
 * holding a RecyclerView and a FloatingActionButton. The inflate methods build the layout and call
 * bind. bind looks up both children in order and either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gardatro.com.ilisten.R;

public final class AlbumContentListFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only a reference; this class sets no adapter or layout manager, so the list stays empty
     * until the caller provides them.
     */
    @NonNull
    public final RecyclerView bookcontentListRv;

    /**
     * No click listener is attached here; any action for the button is wired by the caller.
     */
    @NonNull
    public final FloatingActionButton floatBtn;

    private AlbumContentListFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bookcontentListRv, @NonNull FloatingActionButton floatBtn) {
        this.rootView = rootView;
        this.bookcontentListRv = bookcontentListRv;
        this.floatBtn = floatBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumContentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumContentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's own root, which bind
        // needs for its ConstraintLayout cast, while the parent still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.album_content_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumContentListFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // With both views absent, only bookcontent_list_rv is reported, because its lookup runs
        // first and breaks out before float_btn is tried.
        missingId: {
            id = R.id.bookcontent_list_rv;
            RecyclerView bookcontentListRv = ViewBindings.findChildViewById(rootView, id);
            if (bookcontentListRv == null) {
                break missingId;
            }

            id = R.id.float_btn;
            FloatingActionButton floatBtn = ViewBindings.findChildViewById(rootView, id);
            if (floatBtn == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after both lookups pass; a different root
            // type throws a ClassCastException here.
            return new AlbumContentListFragmentBinding((ConstraintLayout) rootView,
                    bookcontentListRv, floatBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
