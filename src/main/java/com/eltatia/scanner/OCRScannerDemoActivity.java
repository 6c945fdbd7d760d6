package com.eltatia.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

/**
 * Visiting-card scan for DynamicFieldActivity. Text recognition from the camera is a device
 * service, so here the card's name, phone, email and GST are typed in. Done reopens
 * DynamicFieldActivity with the extras it read (client_type_value, beat_selection, form_type)
 * plus Name, Phone, Email and Customer_GST, and closes this screen.
 */
public class OCRScannerDemoActivity extends MassistBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_scanner);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("Visiting Card");
        setSupportActionBar(toolbar);

        findViewById(R.id.done).setOnClickListener(v -> {
            Intent intent = new Intent(this, DynamicFieldActivity.class);
            intent.putExtra("client_type_value", getIntent().getStringExtra("client_type_value"));
            intent.putExtra("beat_selection", getIntent().getBooleanExtra("beat_selection", false));
            intent.putExtra("form_type", getIntent().getStringExtra("form_type"));
            intent.putExtra("Name", CRMStringUtil.getTextFromView(findViewById(R.id.card_name)));
            intent.putExtra("Phone", CRMStringUtil.getTextFromView(findViewById(R.id.card_phone)));
            intent.putExtra("Email", CRMStringUtil.getTextFromView(findViewById(R.id.card_email)));
            intent.putExtra("Customer_GST", CRMStringUtil.getTextFromView(findViewById(R.id.card_gst)));
            startActivity(intent);
            finish();
        });
    }
}
