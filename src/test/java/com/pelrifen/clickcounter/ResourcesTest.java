/*
 * Robolectric tests that check the app's resources against the ids in R, as loaded from the apk in
 * target. They cover the manifest's label, icons and theme, the mapping from every R field back to
 * its resource name, values read by id, theme attributes, and opening file resources. Each test
 * reads from the shared application Context and its Resources.
 */
package com.pelrifen.clickcounter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appIsLoadedFromThePackageThatTheBuildWrote() {
    // The path is relative, so the tests must run from the directory that holds target.
    assertEquals(new File("target/app.apk").getAbsolutePath(), app.getPackageResourcePath());
  }

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Click Counter", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToTheResourceItNames() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Style names use dots that R fields write as underscores, so the field
        // Theme_App_SplashScreen must resolve to Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.pelrifen.clickcounter:" + type.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void valuesReadByIdAreWorkingValues() {
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    // 0xFF3F51B5 is above Integer.MAX_VALUE, so as a Java int it is negative, just like the int
    // that getColor returns.
    assertEquals(0xFF3F51B5, res.getColor(R.color.colorPrimary, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void themesApplyById() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Indices 0, 1 and 2 read below follow this array's order.
    TypedArray a = theme.obtainStyledAttributes(new int[] {
        android.R.attr.colorPrimary, android.R.attr.editTextStyle, android.R.attr.windowBackground});
    assertEquals(0xFF3F51B5, a.getColor(0, 0));
    assertEquals(R.style.ResetEditText, a.getResourceId(1, 0));
    assertEquals(R.drawable.splashscreen, a.getResourceId(2, 0));
  }

  @Test
  public void filesOpenById() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field field : type.getDeclaredFields()) {
        // Opening and closing each file is the whole check, since openRawResource throws when an
        // id has no readable file.
        res.openRawResource(field.getInt(null)).close();
      }
    }
  }
}
