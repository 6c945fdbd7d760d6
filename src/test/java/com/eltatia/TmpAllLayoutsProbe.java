package com.eltatia;

import android.app.Application;
import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpAllLayoutsProbe {
    @Test
    public void probe() throws Exception {
        ContextThemeWrapper c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        for (String n : new java.io.File("src/main/res/layout").list()) {
            String name = n.replace(".xml", "");
            int id = c.getResources().getIdentifier(name, "layout", "com.eltatia");
            try {
                LayoutInflater.from(c).inflate(id, new android.widget.FrameLayout(c), false);
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                System.out.println("FAIL " + name + ": " + r);
            }
        }
    }
}
