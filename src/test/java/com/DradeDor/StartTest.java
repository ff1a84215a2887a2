/*
 * Resolves the launcher intent through the package manager, builds whichever activity it names,
 * flattens the view tree under generallayout into one line per widget and compares that list with
 * the expected screen, also counting the toasts shown at start.
 */
package com.DradeDor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does, in its host Robolectric, and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensVolume() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.DradeDor");
		assertEquals(Volume.class.getName(), launch.getComponent().getClassName());
		// The class comes from the intent's component name, so the test starts whatever the
		// manifest declares; setup runs the activity through its start-up lifecycle.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		List<String> screen = new ArrayList<String>();
		describe(activity.findViewById(R.id.generallayout), screen);
		for (String line : screen) {
			System.out.println(line);
		}
		assertEquals("[EditText hint=Edition, TextView From, Spinner [Pint, Quart, Tbsp, Tsp, Liter],"
				+ " TextView To, Spinner [Pint, Quart, Tbsp, Tsp, Liter], Button Convert, TextView ,"
				+ " Button Weight]", screen.toString());
		// Robolectric's device reports no accelerometer, compass or proximity sensor.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Your device has not a proximity sensor", ShadowToast.getTextOfLatestToast());
	}

	private static void describe(View view, List<String> screen) {
		String name = view.getClass().getSimpleName();
		// EditText and Button both extend TextView, so EditText is tested first; buttons fall to
		// the TextView branch and show their text, as in "Button Convert".
		if (view instanceof EditText) {
			screen.add(name + " hint=" + ((EditText) view).getHint());
		} else if (view instanceof TextView) {
			screen.add(name + " " + ((TextView) view).getText());
		} else if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			List<Object> items = new ArrayList<Object>();
			for (int i = 0; i < spinner.getCount(); i++) {
				items.add(spinner.getItemAtPosition(i));
			}
			screen.add(name + " " + items);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), screen);
			}
		}
	}
}
