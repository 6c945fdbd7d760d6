/*
 * Opens the PDF viewer and the client history screen under Robolectric and inspects what they
 * load. The PDF test reads the WebView's last loaded URL. The history tests read the fragment
 * hosted in the container or, after a conversation is saved through the stub server, the texts
 * shown on the screen.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.common.URLConstants;
import com.eltatia.fragments.HistoryFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ViewerScreensTest {

    @Test
    public void pdfOpensInTheEmbeddedViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfWebViewActivity.class)
                .putExtra("url", "https://api.fieldsales.example/files/kyc.pdf").putExtra("title", "Details");
        PdfWebViewActivity activity = Robolectric.buildActivity(PdfWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The file URL is appended unencoded to the Google Docs viewer address with embedded=true.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://api.fieldsales.example/files/kyc.pdf", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clientHistoryShowsTheClientsHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientHistory.class).putExtra("clientId", "301").putExtra("ClientType", "Company");
        ClientHistory activity = Robolectric.buildActivity(ClientHistory.class, intent).setup().get();
        // Idling the main looper runs pending fragment transactions, so the container holds its
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(HistoryFragment.class, fragment.getClass());
        // The activity's clientId extra is handed on in the fragment's arguments.
        assertEquals("301", fragment.getArguments().getString("clientId"));
    }

    @Test
    public void historyCompanionShowsTheirRemarkBesideTheirJoining() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This test starts the stub server itself, as the class has no class-level setup.
        StubServer.start();
        JobServer.login(context, "asha", "asha@123");
        // Rahul, asha's companion on 306's visit of 01/08/2024, logs the same client that day
        Map<String, String> form = new HashMap<>();
        form.put("SessionId", SessionUtil.getSessionId(context));
        // The conversation is logged under employee 102 rather than under the session's own user.
        form.put("Emp_Id", "102");
        form.put("Client_Id", "306");
        form.put("Comm_Event", "Visit");
        form.put("Comm_Date", "01/08/2024 16:00");
        form.put("Remark", "Brought the samples");
        List<Object> answers = new ArrayList<>();
        // JobServer.into gathers the reply into answers. The wait below ends once a reply arrives,
        // so the history screen opens only after the save.
        CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Client/SaveConversation", form, JobServer.into(answers), false, 1);
        JobServer.await(() -> !answers.isEmpty());
        Intent intent = new Intent(context, ClientHistory.class).putExtra("clientId", "306").putExtra("ClientType", "Company");
        ClientHistory activity = Robolectric.buildActivity(ClientHistory.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        // The history loads asynchronously, so each poll clears the list and walks the whole view
        // tree again until the companion's joining line appears.
        JobServer.await(() -> {
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("Rahul Mehta is joining");
        });
        // The remark is read from the same final walk that found the joining line.
        assertTrue(texts.contains("Brought the samples"));
    }

    /**
     * Depth-first walk that adds the text of each TextView, including subclasses such as buttons,
     * and descends only into ViewGroups; other views add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
