/*
 * Converts a weight typed into an edit field from one unit to another and shows it, either on a
 * Convert button press or when the device is shaken hard enough. While the activity is resumed,
 * the accelerometer, orientation and proximity sensors feed onSensorChanged. Orientation and
 * proximity events add labelled slots to a Frame, and this activity, as its observer, opens the
 * volume screen when update receives the two labels joined. Pressing volume down starts speech
 * recognition, whose first result lands in the edit field for the next conversion. Both conversion
 * paths call converter with the two spinner selections.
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
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class Weight extends Activity implements SensorEventListener,Observer  {

	
	
	public LinearLayout generallayout;
	public TextView from;
	public TextView to;
	
	public EditText edition;
	public TextView result;
	public Spinner unites1;
	public Spinner unites2;
	public Button convert;
	public Button volume;
	
	public SensorManager sensorManager;
	public Sensor accelerometer;
	public Sensor orientation;
	public Sensor proximity;
	PackageManager packagemanager;
	/**
	 * Built in onCreate and observed by this activity. onSensorChanged adds slots to it, and
	 * update clears it with removeAll before opening the volume screen.
	 */
	public Frame frameinc2;

	  @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_weight);
	   
	  //Initialisation des sensors
	   	sensorManager= (SensorManager)  getSystemService(SENSOR_SERVICE);
	   	 packagemanager = this.getPackageManager();
	   	
		// Each feature check only warns with a toast; the matching getDefaultSensor call below
		// still runs either way.
		if(!packagemanager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)){
			Toast.makeText(this,"Your device has not an acceleromerter", Toast.LENGTH_SHORT).show();
		}
		accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ;
		
		
		//compas
		if(!packagemanager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)){
			Toast.makeText(this,"Your device has not a compass", Toast.LENGTH_SHORT).show();
		}
		orientation=sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) ;
		
		//proximity
		if(!packagemanager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)){
			Toast.makeText(this,"Your device has not a proximity sensor", Toast.LENGTH_SHORT).show();
		}
		proximity=sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) ;
		
		
	 
		/**Declaration frame***/
		frameinc2= new Frame(2,900L);
		// Once registered, update receives this Frame's notifications. The slot labels added in
		// onSensorChanged are the exact strings update compares against.
		frameinc2.addObserver(this);
		
	    
	    generallayout=findViewById(R.id.generallayout);
	    edition=findViewById(R.id.edition);
	    edition.setWidth(150);
	    edition.setHint("Edition");
		from=findViewById(R.id.from);
		unites1=findViewById(R.id.unites1);
		// Both spinners list the same five labels, and converter matches these exact strings. A
		// label renamed here without the same change in converter makes every pair using it return
		// 0.
		String[] values_unites1={"Lbs","Oz","Kg","Gram","Mg"};
		ArrayAdapter<String> adapter_unites1=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,values_unites1);
		adapter_unites1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unites1.setAdapter(adapter_unites1);
		to=findViewById(R.id.to);
		unites2=findViewById(R.id.unites2);
		String[] values_unites2={"Lbs","Oz","Kg","Gram","Mg"};
		ArrayAdapter<String> adapter_unites2=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,values_unites2);
		adapter_unites2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unites2.setAdapter(adapter_unites2);
		convert=findViewById(R.id.convert);
		result=findViewById(R.id.result);
		
	    volume=findViewById(R.id.volume);
	    
		//convertir
	    convert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// An empty field, or text that is not a number, is ignored, so a click then leaves
				// the result unchanged.
				if(edition.getText().toString().length()>0){
				try {
				// Example: Kg to Gram with 2.5 typed shows 2500.0, because the double result
				// becomes text through string concatenation.
				result.setText(""+converter(unites1.getSelectedItem().toString(),
						unites2.getSelectedItem().toString(), Float.parseFloat(edition.getText().toString()) ));
				} catch (NumberFormatException e) {
				}
			}
				
			}
		});
	    
	    
	  // opens the volume converter
	    volume.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
	          Intent intentvolume=new Intent(getApplicationContext(),Volume.class);
	          startActivity(intentvolume);
	          
				}
		});

	}

		
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			
			if (event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
				float x_ac=event.values[0];float y_ac=event.values[1];float z_ac=event.values[2];
				
				// This is the squared length of the acceleration vector, so it is compared with
				// GRAVITY_EARTH squared. A device at rest gives a ratio near 1; the ratio reaches
				// 2 once the magnitude is about 1.41 g, roughly 13.9 m/s², and the edit field must
				// also hold text.
				float norm_vect=(x_ac*x_ac+y_ac*y_ac+z_ac*z_ac);
				// shaking the device triggers the conversion
				if ((norm_vect/(SensorManager.GRAVITY_EARTH*SensorManager.GRAVITY_EARTH)>=2.0F)&&(edition.getText().toString().length()>0)){
				
					try {
					result.setText(""+converter(unites1.getSelectedItem().toString(),
							unites2.getSelectedItem().toString(), Float.parseFloat(edition.getText().toString()) ));
					} catch (NumberFormatException e) {
						// text that is not a number leaves the result, as the button does
					}
					
				}
			}
			
			
			if (event.sensor.getType()==Sensor.TYPE_ORIENTATION){
				float y_or=event.values[1];
				
				// values[1] of an orientation event is the pitch in degrees. Only readings
				// strictly between -177 and -168 add a slot, and each such event adds another one.
				if ((y_or<-168)&&(y_or>-177)){	
					 frameinc2.addSlot(new Slot("Downorientation_inc2_downor",System.currentTimeMillis()));
			
				}
			}	
			
			if(event.sensor.getType() == Sensor.TYPE_PROXIMITY){
				 float distance = event.values[0];
				
				// A reading of zero or less counts as something close to the sensor, and each such
				// event adds a slot.
				if (distance<=0){
				
					 frameinc2.addSlot(new Slot("Close_inc2_beclose",System.currentTimeMillis()));
					
				}
			}	
			
		}
		
		
		 @Override
			protected void onResume() {
				super.onResume();
				// Listeners exist only between onResume and onPause, so no shake conversions or
				// new slots happen while the activity is paused.
				sensorManager.registerListener(this,accelerometer,SensorManager.SENSOR_DELAY_NORMAL);
				sensorManager.registerListener(this,orientation,SensorManager.SENSOR_DELAY_NORMAL);
				sensorManager.registerListener(this,proximity,SensorManager.SENSOR_DELAY_NORMAL);
			}
			
			@Override protected void onPause() {
				super.onPause();
				sensorManager.unregisterListener(this,accelerometer);
				sensorManager.unregisterListener(this,orientation);
				sensorManager.unregisterListener(this,proximity);
				}
		
					/**
					 * Request code passed to startActivityForResult in onKeyDown and matched in
					 * onActivityResult to pick out the speech results.
					 */
					public int VOICE_CODE_speak=1231; 
					
				   	 @Override 
				   	 public void onActivityResult(int requestCode, int resultCode, Intent data) { 

				   	  if (requestCode == VOICE_CODE_speak   && resultCode == RESULT_OK) { 

				   	   // Only the first recognized phrase is used; an empty list or an empty first
				   	   // phrase leaves the edit field unchanged. The phrase is not checked here,
				   	   // so text that is not a number is dropped later by the
				   	   // NumberFormatException handling in both conversion paths.
				   	   ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS); 
				   	   Iterator<String> it = thingsYouSaid.iterator();
				   	   String res="";
				   	   
				   	   if (it.hasNext()){res=it.next();}
				
				   	 if(res.length()>0) 
				   	 edition.setText(res);
				   	   
				   	   super.onActivityResult(requestCode, resultCode, data); 
				   	  } 
	            }
				   	 
					
					@Override
					public boolean onKeyDown(int keyCode, KeyEvent event) {
						
						switch (keyCode) {
						
						// Volume down is consumed in every case, including when no recognizer
						// exists and only a toast appears. Every other key falls through to the
						// default handling.
						case KeyEvent.KEYCODE_VOLUME_DOWN:
							
							Intent intentspeak=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						    intentspeak.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						    intentspeak.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please speak slowly and clearly");
				    	    try {
				    	    	startActivityForResult(intentspeak, VOICE_CODE_speak);
				    	    } catch (ActivityNotFoundException e) {
				    	    	Toast.makeText(this, "Your device has no speech recognizer", Toast.LENGTH_SHORT).show();
				    	    }
				    	    
				    	    return true;
				    	    
						}
						return super.onKeyDown(keyCode, event);
					}
					
					@Override
				    public void update(Observable observable, Object data) {
				    
				   // data is matched exactly against the slot labels from onSensorChanged. The
				   // third case below is those two labels joined, the proximity label first and
				   // the orientation label second.
				   if (data.equals("Close_inc2_beclose")){
					   
					 runOnUiThread(new Runnable() {
		      	    		 public void run() {
		      	    		 }});
					   
				   }   
				   
					 if (data.equals("Downorientation_inc2_downor")){
					 
						 runOnUiThread(new Runnable() {
		      	    		 public void run() {
		      	    		 }
				   });
				   }
				   
					 // both gestures in the frame open the volume converter
					 if (data.equals("Close_inc2_becloseDownorientation_inc2_downor")){
						
						 // runOnUiThread runs the block at once when already on the UI thread and
						 // posts it otherwise. removeAll comes before the start of the volume
						 // screen, so the slots that formed the match are cleared.
						 runOnUiThread(new Runnable() {
			      	    		 public void run() {
			      	    			frameinc2.removeAll();
			      	    			   Intent intentvolume=new Intent(getApplicationContext(),Volume.class);
			      	    	          startActivity(intentvolume);
			      	    		 }});
	   
	}
					 		 		
		}
	
      
    // converts a value between two weight units
	public double converter(String from,String to , float value_convert){
		
		// Each pair is tested by its own if, and the five labels are distinct, so at most one
		// branch assigns. A unit outside the five labels leaves convert at 0. Example: Oz to Gram
		// with 4 gives 4 × 28.349 = 113.396.
		double convert=0;
		
		if(from.equals("Lbs") && to.equals("Lbs"))
			convert=value_convert;
		 if(from.equals("Lbs") && to.equals("Oz"))
		convert= value_convert*16 ;
			 if(from.equals("Lbs") && to.equals( "Kg"))
			convert=  (value_convert/2.204) ;
			 if(from.equals("Lbs") && to.equals("Gram"))
		    convert= (value_convert*453.59) ;
			 if(from.equals("Lbs") &&to.equals( "Mg"))  
		    convert= (value_convert*453592.375) ;
		
			 // Most reverse directions divide by the factor their forward direction multiplies by.
			 // For example, Lbs to Oz multiplies by 16 and Oz to Lbs divides by 16.
			 if(from.equals("Oz") && to.equals( "Lbs") )
		    convert=(value_convert/16) ;
			 if(from.equals("Oz") &&to.equals( "Oz")) 
		    convert=value_convert  ;
			 if(from.equals("Oz") && to.equals("Kg") )
		    convert=(value_convert/35.273) ;
			 if(from.equals("Oz") && to.equals("Gram")) 
		    convert=(value_convert*28.349) ;
			 if(from.equals("Oz") &&  to.equals("Mg")) 
		    convert= (value_convert*28349.523) ;
		
			 if(from.equals("Kg") && to.equals("Lbs")) 
		    convert=(value_convert*2.204) ;
			 if(from.equals("Kg") && to.equals("Oz" )) 
		    convert=(value_convert*35.273) ;
			 if(from.equals("Kg") && to.equals("Kg" )) 
		    convert=value_convert ;
			 if(from.equals("Kg") && to.equals("Gram")) 
		    convert=value_convert*1000 ;
			 if(from.equals("Kg") && to.equals("Mg" )) 
		    convert=(value_convert*1000000) ;
		
			 if(from.equals("Gram") && to.equals("Lbs")) 
		    convert=(value_convert/453.59) ;
			 if(from.equals("Gram") &&to.equals("Oz" )) 
		    convert=(value_convert/28.349) ;
			 if(from.equals("Gram") && to.equals("Kg" )) 
		    convert=(value_convert/1000) ;
			 if(from.equals("Gram") && to.equals("Gram")) 
		    convert=value_convert  ;
			 if(from.equals("Gram") && to.equals("Mg")) 
		    convert=(value_convert*1000) ;
		
			 if(from.equals("Mg") && to.equals( "Lbs")) 
		    convert=(value_convert/453592.375) ;
			 if(from.equals("Mg")&& to.equals( "Oz")) 
		    convert=(value_convert/28349.523) ;
			 if(from.equals("Mg") && to.equals( "Kg")) 
		    convert=(value_convert/1000000) ;
			 if(from.equals("Mg") && to.equals( "Gram")) 
		    convert= (value_convert/1000) ;
			 if(from.equals("Mg") && to.equals( "Mg" )) 
		    convert=value_convert;
		
		// The float input is widened to double inside each multiplication or division, so the
		// returned value keeps double precision from that point on.
		return convert;
		
	}
	
}
