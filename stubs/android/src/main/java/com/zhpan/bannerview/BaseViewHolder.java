// Stand-in for BannerViewPager's BaseViewHolder: the Maven registry here does not serve com.github.zhpanvip:bannerviewpager.
package com.zhpan.bannerview;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Holds one banner page's view; {@link #findView} finds a view in it by id. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}
