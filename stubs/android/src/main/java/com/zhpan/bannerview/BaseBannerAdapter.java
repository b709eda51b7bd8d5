// Stand-in for BannerViewPager's BaseBannerAdapter: the Maven registry here does not serve com.github.zhpanvip:bannerviewpager.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a {@link BannerViewPager}: a subclass names each page's layout
 * ({@link #getLayoutId}) and fills it ({@link #bindData}). With more than one item the pages loop:
 * page positions run far past the list and wrap around it, and bindData gets the item's position
 * in the list.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /** How many times the list repeats when it loops, so swiping either way goes on for long. */
    static final int LOOP_ROUNDS = 1000;

    private final List<T> data = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    /** The layout of a page of this view type. */
    public abstract int getLayoutId(int viewType);

    /** Fills the page for data, the item at position of a list of pageSize items. */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** Makes the holder for an inflated page; override to use a holder of your own. */
    public BaseViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public final BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // A pager page must fill the pager, whatever size the layout asks for.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int listPosition = getListPosition(position);
        bindData(holder, data.get(listPosition), listPosition, data.size());
        holder.itemView.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(view, listPosition);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return isLooping() ? data.size() * LOOP_ROUNDS : data.size();
    }

    int getListSize() {
        return data.size();
    }

    boolean isLooping() {
        return data.size() > 1;
    }

    int getListPosition(int pagePosition) {
        return data.isEmpty() ? 0 : pagePosition % data.size();
    }

    @SuppressWarnings("NotifyDataSetChanged")
    void setData(List<? extends T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        this.pageClickListener = listener;
    }
}
