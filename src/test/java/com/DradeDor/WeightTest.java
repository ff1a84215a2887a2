/*
 * Exercises the Weight screen as the Volume tests do, plus converter over every pair of its five
 * units and the pitch range that, after a proximity reading, opens Volume.
 */
package com.DradeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.hardware.Sensor;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightTest {
	private static final String[] UNITS = {"Lbs", "Oz", "Kg", "Gram", "Mg"};
	private Weight weight;

	@Before
	public void open() {
		weight = User.open(Weight.class);
	}

	@Test
	public void convertsByTheButton() {
		// A pound is 16 ounces and a kilogram 1000 grams.
		assertEquals("32.0", User.convert(weight, "2", "Lbs", "Oz"));
		assertEquals("3000.0", User.convert(weight, "3", "Kg", "Gram"));
	}

	@Test
	public void everyPairOfUnitsComputesAValueThatItsReverseUndoes() {
		for (String from : UNITS) {
			for (String to : UNITS) {
				// For all 25 ordered pairs, a unit with itself included, converting 1 must give a
				// non-zero value, and converting that value back, passed as a float, must return 1
				// within 1e-4.
				assertNotEquals(from + " to " + to, 0.0, weight.converter(from, to, 1), 0.0);
				assertEquals(from + " to " + to, 1, weight.converter(to, from, (float) weight.converter(from, to, 1)), 1e-4);
			}
		}
		// 2,000,000 mg is 2 kg; 453592.375 is the float nearest the 453592.37 mg in a pound;
		// 500000 mg is 500 g, about 17.637 oz.
		assertEquals("2.0", User.convert(weight, "2000000", "Mg", "Kg"));
		assertEquals(1.0, Double.parseDouble(User.convert(weight, "453592.375", "Mg", "Lbs")), 1e-6);
		assertEquals(17.637, Double.parseDouble(User.convert(weight, "500000", "Mg", "Oz")), 0.001);
	}

	@Test
	public void convertsByShaking() {
		User.enter(weight, "2", "Lbs", "Oz");
		// 10 on the x and z axes counts as a shake.
		User.sense(Sensor.TYPE_ACCELEROMETER, 10, 0, 10);
		assertEquals("32.0", User.result(weight));
	}

	@Test
	public void anEmptyFieldOrARestingPhoneLeavesTheResult() {
		assertEquals("", User.convert(weight, "", "Lbs", "Oz"));
		User.sense(Sensor.TYPE_ACCELEROMETER, 10, 0, 10);
		User.enter(weight, "2", "Lbs", "Oz");
		// Gravity on z alone, a phone lying flat, converts nothing.
		User.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
		assertEquals("", User.result(weight));
	}

	@Test
	public void aSpokenWordIsNotConvertedByButtonOrShake() {
		User.enter(weight, "", "Lbs", "Oz");
		User.speak(weight, "two");
		weight.findViewById(R.id.convert).performClick();
		User.sense(Sensor.TYPE_ACCELEROMETER, 10, 0, 10);
		assertEquals("", User.result(weight));
	}

	@Test
	public void theVolumeButtonOpensVolume() {
		weight.findViewById(R.id.volume).performClick();
		assertEquals(Volume.class.getName(), User.started(weight));
	}

	@Test
	public void proximityThenTiltDownOpensVolume() {
		User.sense(Sensor.TYPE_PROXIMITY, 0);
		// After a proximity reading, a pitch of -170 opens Volume.
		User.sense(Sensor.TYPE_ORIENTATION, 0, -170, 0);
		assertEquals(Volume.class.getName(), User.started(weight));
	}

	@Test
	public void pitchesOutsideTheRangeAddNoSlot() {
		User.sense(Sensor.TYPE_PROXIMITY, 0);
		// Pitches of -177 and -168 lie outside the accepted range on either side of -170, and 90,
		// Volume's own tilt, does nothing here.
		User.sense(Sensor.TYPE_ORIENTATION, 0, -177, 0);
		User.sense(Sensor.TYPE_ORIENTATION, 0, -168, 0);
		User.sense(Sensor.TYPE_ORIENTATION, 0, 90, 0);
		assertNull(User.started(weight));
	}

	@Test
	public void volumeDownTakesTheNumberByVoice() {
		// A decimal match goes into the field as spoken.
		Intent request = User.speak(weight, "4.5");
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		assertEquals("Please speak slowly and clearly", request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		assertEquals("4.5", User.field(weight));
	}

	@Test
	public void anEmptyMatchOrAnotherKeyLeavesTheField() {
		User.enter(weight, "7", "Lbs", "Lbs");
		// No matches at all leave the field as it was.
		User.speak(weight);
		assertEquals("7", User.field(weight));
		assertFalse(weight.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(User.started(weight));
	}
}
