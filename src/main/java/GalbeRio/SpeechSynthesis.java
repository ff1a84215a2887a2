/*
 * Wraps Android text-to-speech: the engine is built with this object as its init listener, English
 * is set only once setup succeeds, and read replaces any queued speech.
 */
package GalbeRio;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class SpeechSynthesis implements TextToSpeech.OnInitListener{

	public TextToSpeech mTts = null;
	
	public SpeechSynthesis(Context context){
		mTts = new TextToSpeech(context, this);
	}
	
	public void read(String speech){
		mTts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	public void stop(){
		mTts.stop();
	}

	 @Override
	 public void onInit(int status) {
	        if (status == TextToSpeech.SUCCESS) {
	        	mTts.setLanguage(Locale.ENGLISH);
	        } 
	 }
}
