/*
 * Shows a list of division names and, when one is tapped, opens NewProductList with the lowercased
 * name plus every extra this screen was started with. The list starts empty. It is filled when
 * onResponse receives the reply tagged EltaTiaConstants.loadDivision, which onCreate requests as
 * its last step. The adapter holds the same list instance, so appending to it and notifying the
 * adapter is enough to redraw. A result code of 1111 from a screen it opened is passed back to
 * this screen's caller, and this screen then closes.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.DivisionTypeAdapter;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.interfaces.RecyclerClickListener;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class DivisionTypeActivity extends MassistActivity implements RecyclerClickListener {
    Context context = this;
    Intent parseIntent;
    private Toolbar tb;
    private TextView allInventoryImageView;
    private RecyclerView godownTypeRecyclerView;
    /**
     * This is the adapter's backing list, shared by reference with divisionTypeAdapter. It is
     * final and changed only in place, so the adapter sees every added name.
     */
    private final ArrayList<String> inDivisionTypeArrayList = new ArrayList<>();
    private DivisionTypeAdapter divisionTypeAdapter;
    protected List<String> dynamicArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_reports);

        tb = findViewById(R.id.tool_bar);
        setSupportActionBar(tb);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RelativeLayout reoprts = findViewById(R.id.reoprts);
        if (getIntent() != null) {
            parseIntent = getIntent();
        }
        allInventoryImageView = findViewById(R.id.img_scanner);
        allInventoryImageView.setVisibility(View.GONE);

        // Tints the stock back arrow white before installing it as the up indicator.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        godownTypeRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DivisionTypeActivity.this);
        godownTypeRecyclerView.setLayoutManager(linearLayoutManager);
        TextView mTitle = tb.findViewById(R.id.title);
        mTitle.setText("Division Type");
        divisionTypeAdapter = new DivisionTypeAdapter(DivisionTypeActivity.this, inDivisionTypeArrayList, this);
        godownTypeRecyclerView.setAdapter(divisionTypeAdapter);
        // Requested only after the adapter is attached, so the reply handled in onResponse finds
        // divisionTypeAdapter already set.
        CRMOfflineDataUtil.loadDivision(this, this, true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Object responseObject, int requestID) {
        if (requestID == EltaTiaConstants.loadDivision) {
            // Replies are appended rather than replacing the list, so a second reply with the same
            // ID adds duplicate rows. The unchecked cast expects a collection of strings.
            inDivisionTypeArrayList.addAll((Collection<String>) responseObject);
            divisionTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes the same list the adapter shows, so it maps directly to the tapped
        // name. Empty names are ignored by the check below.
        String selectedDivision = inDivisionTypeArrayList.get(position);
        if (CRMStringUtil.isNonEmptyStr(selectedDivision)) {
            // Reuses the launching intent so its extras carry over. For example, a tap on "Retail"
            // adds divisionTargetType="retail" alongside them.
            Intent intent = getIntent();
            intent.putExtra("divisionTargetType", selectedDivision.toLowerCase());
            openActivity(intent);
        }
    }

    private void openActivity(Intent intent) {
        // Builds a fresh explicit intent for NewProductList and copies only the extras into it, so
        // the original action and target are not carried over.
        intent = new Intent(this, NewProductList.class).putExtras(intent);
        startActivity(intent);
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Relays code 1111 to this screen's own caller with the same data, or an empty Intent when
        // none came back, then finishes this screen.
        if (resultCode == 1111) {
            if (data == null) data = new Intent();
            setResult(1111, data);
            finish();
        }


    }
}
