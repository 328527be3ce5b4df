/*
 * Asks the package manager for the package's launch intent and loads the named class. It runs that
 * activity through setup, then prints its title and each visible TextView. print walks the tree
 * depth first and descends into every ViewGroup without checking whether the group itself is
 * visible.
 */
package com.solraria.multiplicationtable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, under Robolectric, and prints what its first screen shows.
 * Not part of the test suite: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    // The launch intent is null when the manifest declares no launcher activity, and the next line
    // would then throw.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.solraria.multiplicationtable");
    Class<? extends Activity> screen =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
    System.out.println("Started " + screen.getSimpleName() + ": " + activity.getTitle());
    print(activity.findViewById(android.R.id.content));
  }

  private static void print(View view) {
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      // Buttons are TextViews, so their labels print as well.
      System.out.println("  [" + ((TextView) view).getText() + "]");
    }
  }
}
