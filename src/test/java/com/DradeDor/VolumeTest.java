/*
 * Exercises the Volume screen as a user: conversion by button or shake, voice entry by
 * volume-down, and the two ways of opening Weight, its button or a proximity reading followed by a
 * tilt; each test gets a fresh screen from User.open.
 */
package com.DradeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {
	private Volume volume;

	@Before
	public void open() {
		volume = User.open(Volume.class);
	}

	@Test
	public void convertsByTheButton() {
		// A pint is 32 tablespoons and a tablespoon 3 teaspoons, so 2 Pint gives 64.0, 96 Tsp one
		// pint and 192 Tsp one quart of two pints.
		assertEquals("64.0", User.convert(volume, "2", "Pint", "Tbsp"));
		assertEquals(0.474, Double.parseDouble(User.convert(volume, "1", "Pint", "Liter")), 0.001);
		assertEquals("1.0", User.convert(volume, "96", "Tsp", "Pint"));
		assertEquals("1.0", User.convert(volume, "192", "Tsp", "Quart"));
	}

	@Test
	public void convertsByShaking() {
		User.enter(volume, "2", "Pint", "Tbsp");
		// A reading of 10 on two axes counts as a shake and converts the entered values.
		User.sense(Sensor.TYPE_ACCELEROMETER, 0, 10, 10);
		assertEquals("64.0", User.result(volume));
	}

	@Test
	public void anEmptyFieldOrARestingPhoneLeavesTheResult() {
		assertEquals("", User.convert(volume, "", "Pint", "Tbsp"));
		// A shake with an empty field leaves the result empty too.
		User.sense(Sensor.TYPE_ACCELEROMETER, 0, 10, 10);
		User.enter(volume, "2", "Pint", "Tbsp");
		// Readings near gravity count as a resting phone and convert nothing.
		User.sense(Sensor.TYPE_ACCELEROMETER, 0, 9.81f, 9.8f);
		assertEquals("", User.result(volume));
	}

	@Test
	public void aSpokenWordIsNotConvertedByButtonOrShake() {
		User.enter(volume, "", "Pint", "Tbsp");
		// The first match "two" fills the field, which holds no number, so neither the button nor
		// a shake gives a result.
		User.speak(volume, "two");
		volume.findViewById(R.id.convert).performClick();
		User.sense(Sensor.TYPE_ACCELEROMETER, 0, 10, 10);
		assertEquals("", User.result(volume));
	}

	@Test
	public void theWeightButtonOpensWeight() {
		volume.findViewById(R.id.weight).performClick();
		assertEquals(Weight.class.getName(), User.started(volume));
	}

	@Test
	public void proximityThenTiltOpensWeight() {
		User.sense(Sensor.TYPE_PROXIMITY, 0);
		User.sense(Sensor.TYPE_ORIENTATION, 0, 90, 0);
		assertEquals(Weight.class.getName(), User.started(volume));
	}

	@Test
	public void tiltThenProximityOrALoneSlotOpensNothing() throws InterruptedException {
		// Tilt before proximity must open nothing, nor must proximity alone; the sleep outlasts
		// the window, and idling the main looper runs any work posted to it before the check.
		User.sense(Sensor.TYPE_ORIENTATION, 0, 90, 0);
		User.sense(Sensor.TYPE_PROXIMITY, 0);
		User.sense(Sensor.TYPE_PROXIMITY, 0);
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(User.started(volume));
	}

	@Test
	public void volumeDownTakesTheNumberByVoice() {
		// Only the first match fills the field.
		Intent request = User.speak(volume, "12", "13");
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		assertEquals("Please speak slowly and clearly", request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		assertEquals("12", User.field(volume));
	}

	@Test
	public void anEmptyMatchOrAnotherKeyLeavesTheField() {
		User.enter(volume, "7", "Pint", "Pint");
		User.speak(volume, "");
		assertEquals("7", User.field(volume));
		// Other keys are not consumed: onKeyDown returns false and starts no recognizer.
		assertFalse(volume.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(User.started(volume));
	}
}
