/*
 * Stand-in for LoopingPagerAdapter (com.asksira.loopingviewpager), which no registry here serves:
 * a ViewPager adapter over a list whose subclasses inflate and bind each item's page. With
 * looping on and more than one item there is one extra page at each end, the last item before
 * the first and the first after the last; the pager starts on the first item, and when it comes
 * to rest on an extra page it is moved without animation to the real page of the same item, so
 * swiping past either end goes round.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> itemList;
    protected boolean isInfinite;
    private ViewPager pager;

    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    private boolean isLooping() {
        return isInfinite && itemList.size() > 1;
    }

    @Override
    public int getCount() {
        return isLooping() ? itemList.size() + 2 : itemList.size();
    }

    private int getListPosition(int pagerPosition) {
        if (!isLooping()) {
            return pagerPosition;
        }
        if (pagerPosition == 0) {
            return itemList.size() - 1;
        }
        return pagerPosition == itemList.size() + 1 ? 0 : pagerPosition - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (pager == null && container instanceof ViewPager) {
            attach((ViewPager) container);
        }
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    private void attach(final ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    moveOffEndPage();
                }
            }
        });
        // A new pager starts on the extra page before the first item: show the first item.
        viewPager.post(() -> {
            if (pager.getAdapter() == this && isLooping() && pager.getCurrentItem() == 0) {
                pager.setCurrentItem(1, false);
            }
        });
    }

    private void moveOffEndPage() {
        int current = pager.getCurrentItem();
        if (pager.getAdapter() == this && isLooping() && (current == 0 || current == itemList.size() + 1)) {
            pager.setCurrentItem(getListPosition(current) + 1, false);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
