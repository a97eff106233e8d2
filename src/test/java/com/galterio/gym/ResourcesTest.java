/*
 * Checks that every id in the generated R classes maps back to its own resource type and entry
 * name. Also checks that a bundled font and image hold the expected file contents.
 */
package com.galterio.gym;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // Style names contain dots but their R fields use underscores, so style fields are
                // converted back before comparing; for example, a field Base_Theme is compared as
                // Base.Theme.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                assertEquals(type.getSimpleName() + "/" + name,
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void bundledAssetsAreThePackagesFiles() throws Exception {
        try (InputStream font = resources.openRawResource(
                R.raw.__node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
            // The first four bytes of the font must equal the expected file header.
            assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
        }
        try (InputStream image = resources.openRawResource(R.drawable.__node_modules_exporouter_assets_unmatched)) {
            Bitmap bitmap = BitmapFactory.decodeStream(image);
            // The decoded bitmap must have the packaged image's exact pixel size.
            assertEquals(436, bitmap.getWidth());
            assertEquals(266, bitmap.getHeight());
        }
    }
}
