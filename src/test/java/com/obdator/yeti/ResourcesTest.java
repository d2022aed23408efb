/*
 * Robolectric tests that check the generated R class against the app's packaged resources and
 * manifest. One test resolves every R constant back to this package, with a matching type and
 * entry name. Another inflates all layouts and requires each view id to appear in at least one of
 * them. The last checks that the application's label, icon, banner and theme are the expected
 * resources. All three tests use only the shared application context.
 */
package com.obdator.yeti;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                assertEquals("com.obdator.yeti", res.getResourcePackageName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Resource names containing dots become fields with underscores, so "A.B" must
                // match the field A_B.
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void layoutsHoldTheirViews() throws Exception {
        List<View> roots = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            // Every layout is inflated once with no parent, so ids can be searched across all of
            // them.
            roots.add(LayoutInflater.from(context).inflate(f.getInt(null), null));
        }
        for (Field f : R.id.class.getFields()) {
            View found = null;
            for (View root : roots) {
                // Once an id is found, the remaining roots are skipped; one layout holding it is
                // enough.
                found = found != null ? found : root.findViewById(f.getInt(null));
            }
            // The field name is the failure message, naming the id that no layout holds.
            assertNotNull(f.getName(), found);
        }
    }

    @Test
    public void appLoadsAsAndroidSeesIt() {
        ApplicationInfo app = context.getApplicationInfo();
        // loadLabel returns a CharSequence, so it is converted to a String before comparing.
        assertEquals("Yeti", app.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        assertEquals(R.style.UnityThemeSelector, app.theme);
    }
}
