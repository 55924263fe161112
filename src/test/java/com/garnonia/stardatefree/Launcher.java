/*
 * Renders one screen under Robolectric with native graphics at 360x640dp xhdpi, saves it as a PNG
 * under target/screens and prints its visible texts. start picks the target from the screen system
 * property: empty means the manifest's launch activity, AppWidget means the home-screen widget
 * built by placeWidget, and any other value is matched against the declared activities by
 * declaredActivity. Every path ends in show, which draws the view tree onto a bitmap and then
 * walks it with printTexts. A dialog still showing in front of the activity is saved separately,
 * with a _dialog suffix.
 */
package com.garnonia.stardatefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: runs the manifest's LAUNCHER activity (or -Dscreen=X, or -Dscreen=AppWidget) as a phone would,
 *  saves target/screens/NAME.png and prints the texts on screen, the front dialog's included. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The empty default means a run without -Dscreen draws the launch activity.
    String screen = System.getProperty("screen", "");
    if (screen.equals("AppWidget")) {
      placeWidget(context);
      return;
    }
    ComponentName component = screen.isEmpty()
        ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent()
        : declaredActivity(context, screen);
    // The activity gets an explicit intent carrying the chosen component, as a launch from the
    // home screen would supply one.
    Activity activity = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class),
        new Intent().setComponent(component)).setup().get();
    // Idling the main looper for a second lets posted and delayed work run before the screen is
    // drawn.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Keeps the simple class name, e.g. com.garnonia.stardatefree.MainActivity gives MainActivity,
    // which becomes the file name.
    String name = component.getClassName().substring(component.getClassName().lastIndexOf('.') + 1);
    System.out.println("== " + name);
    show(activity.getWindow().getDecorView(), name);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // getLatestDialog can return one that was already dismissed, so only a dialog still showing is
    // saved.
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog in front");
      show(dialog.getWindow().getDecorView(), name + "_dialog");
    }
  }

  private static ComponentName declaredActivity(Context context, String simpleName) throws Exception {
    for (ActivityInfo info : context.getPackageManager()
        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
      // Matching on "." plus the name means "Activity" alone does not match "MainActivity"; the
      // first declared activity that matches wins.
      if (info.name.endsWith("." + simpleName)) {
        return new ComponentName(context, info.name);
      }
    }
    throw new IllegalArgumentException("no activity " + simpleName + " in the manifest");
  }

  private static void placeWidget(Context context) throws Exception {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    int layout = context.getResources().getIdentifier("app_widget_bitmap_text", "layout", context.getPackageName());
    int id = shadowOf(manager).createWidget(
        Class.forName(context.getPackageName() + ".appwidget.AppWidget").asSubclass(AppWidgetProvider.class), layout);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    View view = shadowOf(manager).getViewFor(id);
    float density = context.getResources().getDisplayMetrics().density;
    // A widget view has no window, so it is measured and laid out by hand at 320x160dp; at xhdpi's
    // density of 2.0 that is 640x320 pixels.
    view.measure(View.MeasureSpec.makeMeasureSpec((int) (320 * density), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec((int) (160 * density), View.MeasureSpec.EXACTLY));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    System.out.println("== AppWidget " + id);
    show(view, "AppWidget");
  }

  private static void show(View root, String name) throws Exception {
    // Math.max(1, ...) keeps createBitmap from getting a zero size, as a view that was never laid
    // out would report.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
        Bitmap.Config.ARGB_8888);
    // The dark grey fill shows where the view leaves areas transparent.
    bitmap.eraseColor(Color.DKGRAY);
    root.draw(new Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    printTexts(root);
  }

  private static void printTexts(View view) {
    // An invisible or gone view is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      // Line breaks become " | " so each text prints on one output line.
      System.out.println(((TextView) view).getText().toString().replace("\n", " | "));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
