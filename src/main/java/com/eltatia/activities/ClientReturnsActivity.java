/*
 * Lists the returns of the client named by the clientId extra. One list object is handed both to
 * the adapter and to CRMAqueryWay.getPreviousOrders, so the rows come from whatever that call puts
 * into it. The toolbar back arrow is tinted white and acts as the back button.
 */
package com.eltatia.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.ReturnOrderAdapter;
import com.eltatia.bean.ReturnOrderBean;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * The returns of one client (extra clientId), newest first, as Client/GetReturnProducts gives
 * them.
 */
public class ClientReturnsActivity extends MassistBaseActivity {

    /**
     * This list starts empty and is filled only by the loading call in onCreate; it is never
     * replaced, so the adapter keeps the same reference.
     */
    private final List<ReturnOrderBean> returnList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_returns);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("My Returns");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReturnOrderAdapter returnOrderAdapter = new ReturnOrderAdapter(returnList, this);
        recyclerView.setAdapter(returnOrderAdapter);
        CRMAqueryWay.getPreviousOrders(new CRMAQuery(this), returnList, returnOrderAdapter, this, getIntent().getStringExtra("clientId"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen like Back, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
