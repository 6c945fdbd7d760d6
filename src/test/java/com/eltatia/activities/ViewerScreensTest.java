package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.eltatia.R;
import com.eltatia.fragments.HistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerScreensTest {

    @Test
    public void pdfOpensInTheEmbeddedViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfWebViewActivity.class)
                .putExtra("url", "https://api.fieldsales.example/files/kyc.pdf").putExtra("title", "Details");
        PdfWebViewActivity activity = Robolectric.buildActivity(PdfWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://api.fieldsales.example/files/kyc.pdf", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clientHistoryShowsTheClientsHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientHistory.class).putExtra("clientId", "301").putExtra("ClientType", "Company");
        ClientHistory activity = Robolectric.buildActivity(ClientHistory.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(HistoryFragment.class, fragment.getClass());
        assertEquals("301", fragment.getArguments().getString("clientId"));
    }
}
