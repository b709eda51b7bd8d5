/*
 * Holds typed references to the fragmemt_emptyview layout: a LinearLayout root that also serves as
 * the empty field, and one TextView. bind reuses the root for empty, looks up textView2, and
 * either builds the binding or throws a NullPointerException naming its id.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class FragmemtEmptyviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView and getRoot; hiding or showing it hides or shows the whole
     * layout.
     */
    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final TextView textView2;

    /**
     * Takes the root twice, once as rootView and once as empty; bind always passes the same view
     * for both.
     */
    private FragmemtEmptyviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout empty, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.empty = empty;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmemtEmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmemtEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind receives the LinearLayout root itself. A true
        // attachToParent with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragmemt_emptyview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of the root comes first here, so a root that is not a LinearLayout throws a
     * ClassCastException before textView2 is looked up. The other bind methods search first and
     * cast last.
     */
    @NonNull
    public static FragmemtEmptyviewBinding bind(@NonNull View rootView) {
        // The root layout itself is the "empty" view.
        LinearLayout empty = (LinearLayout) rootView;

        int id;
        missingId: {
            // textView2 is the only child lookup, so any missing-view error from this method
            // always names this id.
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            return new FragmemtEmptyviewBinding((LinearLayout) rootView, empty, textView2);
        }
        // getResourceName gives the package:id/entry form of the missing id, here always the one
        // whose entry is textView2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
