/*
 * Acts on the converter screens as a user: open registers shadow sensors and builds the activity,
 * enter and convert fill the number field and both unit spinners and click Convert, sense pushes
 * sensor readings, and speak plays a volume-down press through to a recognizer result.
 */
package com.DradeDor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts on a converter screen as its user does, through the activity as Robolectric starts it.
 */
final class User {
	private static final int[] SENSORS = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION, Sensor.TYPE_PROXIMITY};

	/** Opens the screen on a device that has the three sensors the screens listen to. */
	static <T extends Activity> T open(Class<T> screen) {
		// Added before the activity is built, since the screen looks for these sensors as it
		// starts and shows a toast for each one missing.
		for (int type : SENSORS) {
			shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(type));
		}
		return Robolectric.buildActivity(screen).setup().get();
	}

	static void enter(Activity screen, String number, String from, String to) {
		((EditText) screen.findViewById(R.id.edition)).setText(number);
		pick((Spinner) screen.findViewById(R.id.unites1), from);
		pick((Spinner) screen.findViewById(R.id.unites2), to);
	}

	static String convert(Activity screen, String number, String from, String to) {
		enter(screen, number, from, to);
		// performClick runs the click listener at once, so the result can be read right after.
		screen.findViewById(R.id.convert).performClick();
		return result(screen);
	}

	static String result(Activity screen) {
		return ((TextView) screen.findViewById(R.id.result)).getText().toString();
	}

	static String field(Activity screen) {
		return ((EditText) screen.findViewById(R.id.edition)).getText().toString();
	}

	/** Sends a reading to the listeners that the screen registered for that sensor. */
	static void sense(int type, float... values) {
		Sensor sensor = sensorManager().getDefaultSensor(type);
		// Only listeners registered for this same sensor get the event; the values become the
		// event's values, such as x, y, z for the accelerometer.
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
	}

	/** Presses volume-down and answers the recognizer's request with the given matches. */
	static Intent speak(Activity screen, String... matches) {
		screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// The key press is expected to have started the recognizer; getNextStartedActivity takes
		// that intent off the shadow's queue, and receiveResult hands the answer to the screen's
		// onActivityResult for it.
		Intent request = shadowOf(screen).getNextStartedActivity();
		Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(matches)));
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
		return request;
	}

	static String started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Each call consumes one started intent; null means nothing was started since the last
		// call.
		return next == null ? null : next.getComponent().getClassName();
	}

	private static void pick(Spinner spinner, String unit) {
		// Selection is by equal item text; a unit not in the list keeps the current selection, and
		// with duplicates the last match wins.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(unit)) {
				spinner.setSelection(i);
			}
		}
	}

	private static SensorManager sensorManager() {
		return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	}
}
