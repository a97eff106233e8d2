/*
 * Checks under Robolectric that the package's launch intent opens MainActivity and that the
 * running activity uses AppTheme, with its primary color and the app name as its title. It then
 * checks that the theme declared for that activity carries the splash-screen background and icon.
 */
package com.galterio.gym;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Follows references to the final resource id; returns 0 if the attribute is unset, because a
     * new TypedValue starts at zero.
     */
    private static int resolve(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    @Test
    public void launcherStartsMainActivityInAppTheme() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        assertEquals(R.color.colorPrimary, resolve(activity.getTheme(), android.R.attr.colorPrimary));
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());

        // A fresh theme is built from the activity's declared theme because the running activity
        // has already switched to AppTheme.
        Resources.Theme splash = app.getResources().newTheme();
        splash.applyStyle(app.getPackageManager().getActivityInfo(intent.getComponent(), 0).theme, true);
        assertEquals(R.color.splashscreen_background, resolve(splash, android.R.attr.windowSplashScreenBackground));
        assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon));
    }
}
