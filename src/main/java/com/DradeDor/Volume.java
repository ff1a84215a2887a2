/*
 * Runs the volume conversion screen: the user types or speaks a quantity, picks source and target
 * units, and gets the result from converter by pressing Convert or by shaking the device. Pressing
 * volume down opens speech recognition, and its first match fills the input field. Proximity and
 * tilt events go as slots into a two-slot Frame with a 900 ms window. When the frame fuses a
 * proximity slot followed by a tilt slot, it notifies update, which opens the weight screen.
 * Sensor listeners are registered only between onResume and onPause.
 */
package com.DradeDor;

import GalbeRio.Frame;
import GalbeRio.Slot;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own sensor listener and as the observer of frameinc1, so sensor callbacks and frame
 * notifications both land in this instance.
 */
public class Volume extends Activity implements SensorEventListener, Observer {

	public LinearLayout generallayout;
	public EditText edition;
	public TextView from;
	public Spinner unites1;
	public TextView to;
	public Spinner unites2;
	public Button convert;
	public TextView result;
	public Button weight;
	
	PackageManager packagemanager;
	public SensorManager sensorManager;
	public Sensor accelerometer;
	public Sensor orientation;
	public Sensor proximity;
	
	/**
	 * Request code passed to startActivityForResult for speech recognition; onActivityResult
	 * handles only results that carry this same code.
	 */
	public int VOICE_CODE_speak = 1231;
	public Frame frameinc1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_volume);
		packagemanager=getPackageManager();
		
		//Screen
		generallayout=findViewById(R.id.generallayout);
		
		// Edit text
		edition=findViewById(R.id.edition);
		edition.setWidth(150);
		edition.setHint("Edition");
		// from
		from=findViewById(R.id.from);
		// Drop down unites1
		unites1=findViewById(R.id.unites1);
		// These labels are compared literally in converter, so changing a label here without
		// changing converter makes that unit convert to 0.
		String [] values_unites1={"Pint","Quart","Tbsp","Tsp","Liter"};
		ArrayAdapter<String> adapter_unites1=new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item, values_unites1);
		adapter_unites1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unites1.setAdapter(adapter_unites1);
		// to
		to=findViewById(R.id.to);
		// Drop down unites2
		unites2=findViewById(R.id.unites2);
		String [] values_unites2={"Pint","Quart","Tbsp","Tsp","Liter"};
		ArrayAdapter<String> adapter_unites2=new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item, values_unites2);
		adapter_unites2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unites2.setAdapter(adapter_unites2);
		// Result
		convert=findViewById(R.id.convert);
		result=findViewById(R.id.result);
		// Weight screen button
		weight=findViewById(R.id.weight);
		
		// Sensors
				sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
				// accelerometer			
				if (!packagemanager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)){
					// Missing hardware only shows a warning; the sensor is still requested, and
					// getDefaultSensor returns null when the device has none.
					Toast.makeText(this, "Your device has not an acceleromerter", Toast.LENGTH_SHORT).show();
				}
				accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				// Compass		
				if (!packagemanager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)){
					Toast.makeText(this, "Your device has not a compass", Toast.LENGTH_SHORT).show();
				}
				orientation=sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
				// Proximity sensor	
				if (!packagemanager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)){
					Toast.makeText(this, "Your device has not a proximity sensor", Toast.LENGTH_SHORT).show();
				}
				proximity=sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
				
				// Capacity 2 and a 900 ms window: a second slot added before the first slot's
				// timer runs is fused with it, and update gets the joined string; otherwise the
				// lone slot's value is sent by itself after 900 ms.
				frameinc1=new Frame(2,900);
				frameinc1.addObserver(this);

				// Convert button listener
		convert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty input is skipped so parseFloat never gets an empty string, and text that is
				// not a number, such as a spoken word, is skipped the same way.
				if (edition.getText().toString().length()>0){
				try {
				// Concatenating with an empty string turns the double into text, so 2 Pint to Tbsp
				// shows 64.0.
				result.setText(""+converter(unites1.getSelectedItem().toString(),unites2.getSelectedItem().toString(),Float.parseFloat(edition.getText().toString())));
				} catch (NumberFormatException e) {
				}
				}
			}
		});
		// Weight button listener
		weight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentweight=new Intent(getApplicationContext(),Weight.class);
				startActivity(intentweight);
			}
		});
		
	}
	
	// Conversion method
		public  double converter(String from,String to,float value){			
				// Each branch tests one from/to pair of the five labels, and at most one matches;
				// a pair outside them falls through, and the method returns 0. For example, 2 Pint
				// to Tbsp gives 2*32 = 64.0, and 1 Liter to Tsp gives 1/0.0049, about 204.08.
				double convertValue=0;
				if (from.equals("Pint") && to.equals("Pint")){
					convertValue=value;
				}
				if (from.equals("Pint") && to.equals("Quart")){
					convertValue=value/2;
				}
				if (from.equals("Pint") && to.equals("Tbsp")){
					convertValue=value*32;
				}
				if (from.equals("Pint") && to.equals("Tsp")){
					convertValue=value*96;
				}
				if (from.equals("Pint") && to.equals("Liter")){
					convertValue=value/2.11;
				}
				if (from.equals("Quart") && to.equals("Pint")){
					convertValue=value*2;
				}
				if (from.equals("Quart") && to.equals("Quart")){
					convertValue=value;
				}
				if (from.equals("Quart") && to.equals("Tbsp")){
					convertValue=value*64;
				}
				if (from.equals("Quart") && to.equals("Tsp") ){
					convertValue=value*192;
				}
				if (from.equals("Quart") && to.equals("Liter") ){
					convertValue=value/1.06;
				}
				if (from.equals("Tbsp") && to.equals("Pint")){
					convertValue=(double)value/32;
				}
				if (from.equals("Tbsp") && to.equals("Quart")){
					convertValue=(double)value/64;
				}
				if (from.equals("Tbsp") && to.equals("Tbsp")){
					convertValue=value;
				}
				if (from.equals("Tbsp") && to.equals("Tsp")){
					convertValue=value*3;
				}
				if (from.equals("Tbsp") && to.equals("Liter")){
					convertValue=value/66.67;
				}
				if (from.equals("Tsp") && to.equals("Pint")){
					convertValue=value/96;
				}
				if (from.equals("Tsp") && to.equals("Quart")){
					convertValue=value/192;
				}
				if (from.equals("Tsp") && to.equals("Tbsp")){
					convertValue=value/3;
				}	
				if (from.equals("Tsp") && to.equals("Tsp")){
					convertValue=value;
				}	
				if (from.equals("Tsp") && to.equals("Liter")){
					convertValue=value/200;
				}	
				if (from.equals("Liter") && to.equals("Pint")){
					convertValue=value/0.473;
				}
				if (from.equals("Liter") && to.equals("Quart")){
					convertValue=value/0.946;
				}
				if (from.equals("Liter") && to.equals("Tbsp")){
					convertValue=value/0.015;
				}
				if (from.equals("Liter") && to.equals("Tsp")){
					convertValue=value/0.0049;
				}
				if (from.equals("Liter") && to.equals("Liter")){
					convertValue=value;
				}				
			return convertValue;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
				
				float x_ac=event.values[0];
				float y_ac=event.values[1];
				float z_ac=event.values[2];
				// GRAVITY_EARTH is 9.80665 m/s², so g_value is about 96.17; comparing squared
				// magnitudes avoids a square root.
				float g_value=SensorManager.GRAVITY_EARTH*SensorManager.GRAVITY_EARTH;
				float acc_value=x_ac*x_ac+y_ac*y_ac+z_ac*z_ac;
				
				// A shake of at least twice gravity squared triggers the conversion
				if (acc_value/g_value>=2 && edition.getText().toString().length()>0){
					try {
					result.setText(""+converter(unites1.getSelectedItem().toString(),unites2.getSelectedItem().toString(),Float.parseFloat(edition.getText().toString())));
					} catch (NumberFormatException e) {
						// Text that is not a number leaves the result, as the Convert button does.
					}
				}
				
			}
			if (event.sensor.getType()==Sensor.TYPE_ORIENTATION){
				// values[1] is the pitch in degrees; only a tilt strictly between 45 and 135 adds
				// a slot, and each event while tilted adds another one.
				float y_or=event.values[1];
				if ((y_or>45 && y_or<135)){
					frameinc1.addSlot(new Slot("Uporientation_inc1_upor", System.currentTimeMillis()));
				}
			}
			if (event.sensor.getType()==Sensor.TYPE_PROXIMITY){
				
				// A reading of 0 or less counts as an object close to the sensor.
				if (event.values[0]<=0){
					frameinc1.addSlot(new Slot("Close_inc1_beclose", System.currentTimeMillis()));
				}
			}
			
		}
		
		@Override
		protected void onResume(){
			super.onResume();
			// Listening only while resumed keeps sensor events, and so frame slots, from arriving
			// when the screen is not shown; onPause undoes each registration.
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL);
			sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager.unregisterListener(this, orientation);
			sensorManager.unregisterListener(this, proximity);
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Results with another request code, or from a cancelled recognition, are ignored and
			// leave the input unchanged.
			if (requestCode==VOICE_CODE_speak){
				if (resultCode==RESULT_OK){
					ArrayList<String> matches=data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					String resultat="";
					// Only the first recognized phrase is kept; an empty list leaves resultat
					// empty, so the field keeps its text.
					for(String match:matches){
						resultat=match;
						break;
					}
					if (resultat.length()>0){
						edition.setText(resultat);
					}
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean handled = false;
			switch (keyCode) {
			// Volume down is always reported as handled, even when no recognizer exists, so it
			// never reaches the default volume handling.
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				Intent intentspeak=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intentspeak.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intentspeak.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please speak slowly and clearly");
				try {
					startActivityForResult(intentspeak, VOICE_CODE_speak);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "Your device has no speech recognizer", Toast.LENGTH_SHORT).show();
				}
				handled = true;
				break;
			}
			if (!handled) {
				handled = super.onKeyDown(keyCode, event);
			}
			return handled;
		}
		
		@Override
		public void update(Observable observable, final Object data) {
			
			if (data.equals("Close_inc1_beclose")) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					}
				});
			}
			if (data.equals("Uporientation_inc1_upor")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}
				});
			}
			// This joined string arises only when a proximity slot is followed by a tilt slot
			// within the window; tilt first, or two slots of the same kind, gives a string that no
			// branch matches.
			if (data.equals("Close_inc1_becloseUporientation_inc1_upor")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						frameinc1.removeAll();
						Intent intentweight=new Intent(getApplicationContext(),Weight.class);
						startActivity(intentweight);
					}
				});

			}
		}

}
