package com.eltatia.dbGoogleRoom.dao;

import android.app.Application;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.lang.reflect.Method;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpPart1SmokeTest {
    @Test
    public void everyMethodRuns() throws Exception {
        GeneralDao_Impl dao = new GeneralDao_Impl(CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()));
        int n = 0, bad = 0;
        for (Method m : GeneralDaoImplPart1.class.getDeclaredMethods()) {
            if (!java.lang.reflect.Modifier.isPublic(m.getModifiers())) continue;
            Class<?>[] t = m.getParameterTypes();
            Object[] a = new Object[t.length];
            for (int i = 0; i < t.length; i++) {
                a[i] = t[i] == String.class ? "1" : t[i] == boolean.class ? (Object) false : t[i] == int.class ? (Object) 1
                        : t[i] == String[].class ? new String[]{"1", "2"} : t[i] == Set.class ? new HashSet<>(Arrays.asList("1")) : null;
            }
            if (t.length == 1 && t[0] == List.class) continue;
            if (t.length == 1 && !t[0].isPrimitive() && t[0] != String.class && t[0] != String[].class) continue;
            try { m.invoke(dao, a); n++; } catch (Exception e) { bad++; Throwable c = e.getCause() != null ? e.getCause() : e; System.out.println("FAIL " + m + " : " + c); }
        }
        System.out.println("ran " + n + " bad " + bad);
    }
}
