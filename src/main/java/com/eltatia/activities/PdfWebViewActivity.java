/*
 * Shows a page in a WebView under a title from the intent, with a white back arrow in the toolbar
 * that leaves the screen.
 */
package com.eltatia.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

/**
 * Shows the document at the extra url under the extra title. A PDF is opened through the same
 * embedded viewer WebViewActivity uses, since a WebView does not render PDF itself.
 */
public class PdfWebViewActivity extends MassistBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_web_view);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow is tinted white with SRC_IN, which keeps the drawable's shape and replaces its
        // colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url nothing is loaded and the page stays blank.
        if (CRMStringUtil.isNonEmptyStr(url)) {
            // The suffix test ignores case, so a url ending in ".PDF" is also sent through the
            // viewer.
            webView.loadUrl(url.toLowerCase().endsWith(".pdf") ? "https://docs.google.com/gview?embedded=true&url=" + url : url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item goes back, and the item is still passed on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
