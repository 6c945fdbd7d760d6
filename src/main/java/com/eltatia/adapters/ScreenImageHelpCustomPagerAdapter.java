/*
 * Builds each help page as an ImageView created on demand and loaded by Glide from the file's URL,
 * falling back to ic_image when the load fails. The view itself serves as the page key, which
 * isViewFromObject compares and destroyItem removes.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.help.Files;

import java.util.List;

/**
 * One page per help file: the file's image, fitted to the page. A null list gives no pages.
 */
public class ScreenImageHelpCustomPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<Files> filesList;

    public ScreenImageHelpCustomPagerAdapter(Context context, List<Files> filesList) {
        this.mContext = context;
        this.filesList = filesList;
    }

    @Override
    public int getCount() {
        return filesList != null ? filesList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Positions reach here only below getCount, so a null list is never indexed.
        Glide.with(mContext).load(filesList.get(position).getFileURL()).error(R.drawable.ic_image).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
