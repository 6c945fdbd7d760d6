/*
 * Sets up a toolbar titled "Image" with a white back arrow and loads one image into
 * R.id.full_image with Picasso. The extra's prefix decides whether it is loaded as a web address
 * or as a file. The home button goes back.
 */
package com.eltatia.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one image full screen. The extra imageUrl is a web address or the path of a local file.
 */
public class FullImageActivity extends MassistBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("Image");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow is tinted white with SRC_IN, so it keeps its shape but takes the new colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ImageView imageView = findViewById(R.id.full_image);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // A missing or empty imageUrl leaves the view as the layout defines it, with no
        // placeholder and no request.
        if (CRMStringUtil.isNonEmptyStr(imageUrl)) {
            // Any string starting with "http", including "https", is treated as a web address.
            // dummy_product is shown while it loads and again if the load fails.
            if (imageUrl.startsWith("http")) {
                Picasso.get().load(imageUrl).placeholder(R.drawable.dummy_product).error(R.drawable.dummy_product).into(imageView);
            } else {
                // Anything else is read as a local file path. dummy_product appears only on error,
                // because no placeholder is set.
                Picasso.get().load(new File(imageUrl)).error(R.drawable.dummy_product).into(imageView);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back step runs first, and the item is still passed on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
