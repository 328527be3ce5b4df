/*
 * Checks the main screen. Its first three child views, in order, open the learning, multiplication
 * and division screens. The ad banner is hidden once a load fails.
 */
package com.solraria.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void eachButtonOpensItsScreen() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // The buttons are taken by position, as children of the layout's root view, so reordering the
    // layout changes which screen each should open.
    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    Class<?>[] screens = {LearnMultiplicationTableActivity.class,
        MultiplicationOptionsActivity.class, DivisionOptionsActivity.class};
    for (int i = 0; i < screens.length; i++) {
      root.getChildAt(i).performClick();
      assertEquals(screens[i].getName(),
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void adBannerIsHiddenWhenNoAdLoads() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // The AdView here posts its failed load to the main looper, so idle must run before the
    // banner's visibility is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, activity.findViewById(R.id.view_ads).getVisibility());
  }
}
