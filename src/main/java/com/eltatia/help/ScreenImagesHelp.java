/*
 * Shows help images full screen in a swipeable pager. onCreate reads the Files list from the
 * "arrayImage" extra and the starting index from "position", which defaults to 0. It hands the
 * list to ScreenImageHelpCustomPagerAdapter, opens at that page and links a TabLayout as the page
 * indicator. The up button leaves through onBackPressed.
 */
package com.eltatia.help;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.ScreenImageHelpCustomPagerAdapter;

import java.util.ArrayList;

public class ScreenImagesHelp extends MassistBaseActivity {

    private final float mScaleFactor = 1.f;
    private ArrayList<Files> filesArrayList;
    private Context mContext;
    private int pos;

    private ImageView imageView;

    private ScaleGestureDetector mScaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen_help);
        mContext = this;

        // getParcelableArrayListExtra gives null when the extra is missing, and that null goes
        // straight to the adapter.
        filesArrayList = getIntent().getParcelableArrayListExtra("arrayImage");
        pos = getIntent().getIntExtra("position", 0);

        ViewPager mViewPager = findViewById(R.id.container_help);

        // Mapping view
        ScreenImageHelpCustomPagerAdapter gridViewCustomPagerAdapter = new ScreenImageHelpCustomPagerAdapter(mContext, filesArrayList);
        mViewPager.setAdapter(gridViewCustomPagerAdapter);
        
        // Called after setAdapter so that the pager knows how many pages there are when it moves
        // to the start index.
        mViewPager.setCurrentItem(pos);

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Passing true rebuilds the tabs whenever the adapter reports a data change, so there is
        // one indicator dot per page.
        tabLayout.setupWithViewPager(mViewPager, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
