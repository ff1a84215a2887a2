/*
 * Drives SpeechSynthesis against Robolectric's shadow TextToSpeech, firing the engine's init
 * callback by hand and checking the language it sets, the text and queue mode that read uses, and
 * stop.
 */
package GalbeRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesisTest {

	@Test
	public void readsTextAloudInEnglishAndStops() {
		SpeechSynthesis synthesis = new SpeechSynthesis(RuntimeEnvironment.getApplication());
		// mTts is read directly, so it must stay visible within the package.
		ShadowTextToSpeech tts = shadowOf(synthesis.mTts);
		// The engine reports its start to the listener that SpeechSynthesis handed it.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.ENGLISH, tts.getCurrentLanguage());

		synthesis.read("2 Pint is 64 Tbsp");
		assertEquals("2 Pint is 64 Tbsp", tts.getLastSpokenText());
		// QUEUE_FLUSH drops speech still queued, so each read replaces the one before.
		assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
		synthesis.stop();
		assertTrue(tts.isStopped());
	}

	@Test
	public void aFailedInitSetsNoLanguage() {
		SpeechSynthesis synthesis = new SpeechSynthesis(RuntimeEnvironment.getApplication());
		ShadowTextToSpeech tts = shadowOf(synthesis.mTts);
		tts.getOnInitListener().onInit(TextToSpeech.ERROR);
		// The language is set only when init reports success.
		assertNull(tts.getCurrentLanguage());
	}
}
