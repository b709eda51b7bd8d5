/*
 * Turns the fragment_categories layout into a holder of typed view references. inflate builds the
 * view tree and passes it to bind. bind looks up the one required RecyclerView and stores it with
 * the ConstraintLayout root in final fields. Callers show getRoot() and use categoriesListRv to
 * attach an adapter.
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

import gardatro.com.ilisten.R;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesListRv;

  private FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesListRv) {
    this.rootView = rootView;
    this.categoriesListRv = categoriesListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container, and
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attach is
    // always false here. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView categoriesListRv = ViewBindings.findChildViewById(rootView, R.id.categories_list_rv);
      if (categoriesListRv == null) {
        id = R.id.categories_list_rv;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCategoriesBinding((ConstraintLayout) rootView, categoriesListRv);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
