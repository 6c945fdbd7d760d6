/*
 * Shows a menu screen whose toolbar carries a white-tinted back arrow and the title "Menu", and
 * opens a vertical web view on a shop page when the order row is tapped. Pressing any toolbar item
 * leaves the screen.
 */
package com.eltatia.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

public class MenuActivity extends MassistActivity {

    Context context;

    LinearLayout order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        context = this;

        // tool_bar is not declared in this class, so it is a field inherited from MassistActivity
        // that this screen fills in.
        tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The shared back-arrow drawable is tinted white with SRC_IN, which keeps the icon's shape
        // but replaces its colour.
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView titleTextView = tool_bar.findViewById(R.id.title);
        titleTextView.setText("Menu");

        order = findViewById(R.id.order);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CRMAppUtil.openVerticalWebViewActivity(context, "https://store.example/shop/", "");

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item goes back here, not only the home arrow, because the item id is never
        // checked.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
