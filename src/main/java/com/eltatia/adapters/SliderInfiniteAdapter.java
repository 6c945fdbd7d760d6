/*
 * Feeds banner images to a looping view pager. Each page loads the banner's file URL with Glide
 * into an image view, falls back to a placeholder image on error, and shows a position counter.
 * Unless the adapter is built as an inner view, tapping an image opens the banner viewer dialog on
 * the full list at that position.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.bean.DataBanner;
import com.eltatia.utils.DialogUtil;

import java.util.List;

public class SliderInfiniteAdapter extends LoopingPagerAdapter<DataBanner> {

    private static final int VIEW_TYPE_NORMAL = 100;
    private static final int VIEW_TYPE_SPECIAL = 101;
    private final Context context;
    /**
     * The same list passed to the base class; its size drives the counter, and bindView indexes it
     * by listPosition.
     */
    private final List<DataBanner> colorName;
    private boolean isInnerView;

    public SliderInfiniteAdapter(Context context, List<DataBanner> colorName, boolean isInfinite) {
        super(context, colorName, isInfinite);
        this.context = context;
        this.colorName = colorName;
    }

    /**
     * Only this constructor sets isInnerView; the other leaves it false, so its images open the
     * viewer on tap.
     */
    public SliderInfiniteAdapter(Context context, List<DataBanner> colorName, boolean isInfinite,
                                 boolean isInnerView) {
        super(context, colorName, isInfinite);
        this.context = context;
        this.colorName = colorName;
        this.isInnerView = isInnerView;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.image_slider_layout, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        ImageView imageView = convertView.findViewById(R.id.ImageSliderView);
        TextView txtCountSlider = convertView.findViewById(R.id.txtCountSlider);
        // For every position before the last, (listPosition + 1) % size equals listPosition + 1,
        // and the first branch handles the last position. For example, with 4 banners, positions 0
        // and 3 show "1/4" and "4/4".
        txtCountSlider.setText(new StringBuilder().append(listPosition + 1 == colorName.size() ? colorName.size() : (listPosition + 1) % colorName.size()).append("/")
                .append(colorName.size()).toString());
        DataBanner dataBanner = colorName.get(listPosition);
        // Exceptions from loading or listener setup are printed, and the page keeps whatever was
        // already bound, including the counter.
        try {
            Glide.with(context).load(dataBanner.getFileURL()).error(R.drawable.ic_image).into(imageView);
            if (!isInnerView) {
                imageView.setOnClickListener(v -> DialogUtil.showBannerView(context, colorName, listPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getItemViewType(int listPosition) {
        // All pages report the same view type, and inflateView ignores it and always inflates the
        // same layout.
        return VIEW_TYPE_NORMAL;
    }
}
