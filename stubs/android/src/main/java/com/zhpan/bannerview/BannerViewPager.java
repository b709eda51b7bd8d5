// Stand-in for BannerViewPager: the Maven registry here does not serve com.github.zhpanvip:bannerviewpager.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

/**
 * A banner carousel: a horizontal ViewPager2 showing its adapter's pages, looping when there is
 * more than one, turning to the next page every {@value #INTERVAL_MS} ms while attached, visible
 * and not touched, and reporting a tap on a page with the item's position in the list. Set the
 * adapter and listener, then {@link #create} with the items. It draws no page indicator.
 */
public class BannerViewPager<T> extends FrameLayout {
    /** Told which page was tapped: the tapped view and its item's position in the list. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = this::turnPage;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private boolean touched;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(onPageClickListener);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        return this;
    }

    /** There is no indicator to show or hide, so any visibility is already the case. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    /** Shows these items from the first one on, replacing any shown before. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("Set an adapter on the BannerViewPager before create.");
        }
        adapter.setData(data);
        viewPager.setCurrentItem(startPage(), false);
        restartAutoPlay();
    }

    /** The first item's page halfway through the loop, so there are as many pages before as after. */
    private int startPage() {
        return adapter.isLooping() ? adapter.getListSize() * (BaseBannerAdapter.LOOP_ROUNDS / 2) : 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = true;
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = false;
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(turnPage);
        if (canAutoPlay()) {
            handler.postDelayed(turnPage, INTERVAL_MS);
        }
    }

    private void turnPage() {
        if (!canAutoPlay()) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getItemCount()) {
            viewPager.setCurrentItem(startPage(), false);
        } else {
            viewPager.setCurrentItem(next, true);
        }
        handler.postDelayed(turnPage, INTERVAL_MS);
    }

    private boolean canAutoPlay() {
        return adapter != null && adapter.isLooping() && !touched
                && isAttachedToWindow() && getWindowVisibility() == VISIBLE;
    }
}
