/*
 * Holds typed references to the views of the activity_label layout, whose root is a LinearLayout:
 * a RecyclerView in labelRv and a SwipeRefreshLayout in labelSrl. The inflate overloads inflate
 * the layout and pass its root to bind, which throws on the first missing child.
 */
package gardatro.com.ilisten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gardatro.com.ilisten.R;

public final class ActivityLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView labelRv;

  @NonNull
  public final SwipeRefreshLayout labelSrl;

  private ActivityLabelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView labelRv,
      @NonNull SwipeRefreshLayout labelSrl) {
    this.rootView = rootView;
    this.labelRv = labelRv;
    this.labelSrl = labelSrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.label_rv;
      RecyclerView labelRv = ViewBindings.findChildViewById(rootView, id);
      if (labelRv == null) {
        break missingId;
      }

      id = R.id.label_srl;
      SwipeRefreshLayout labelSrl = ViewBindings.findChildViewById(rootView, id);
      if (labelSrl == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this cast requires a LinearLayout root; any
      // other type throws ClassCastException.
      return new ActivityLabelBinding((LinearLayout) rootView, labelRv, labelSrl);
    }
    // id holds the lookup that failed; label_rv is checked before label_srl, so it is reported
    // first when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
