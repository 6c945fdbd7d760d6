package com.eltatia;

import android.app.Application;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpAssetProbeTest {
    @Test
    public void probe() throws Exception {
        System.out.println("ASSETS fonts: " + java.util.Arrays.toString(RuntimeEnvironment.getApplication().getAssets().list("fonts")));
        Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "fonts/proximanova.ttf");
    }
}
