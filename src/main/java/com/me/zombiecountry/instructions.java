/*
 * Full-screen activity with an ad banner that steps through the instruction images, one per press
 * of the next button, and then opens the login screen. A click counter that starts at 1 picks the
 * image: the first press (count 2) shows instructions2, and the tenth press (count 11) shows
 * instructions10 and relabels the button Finish.
 */
package com.me.zombiecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class instructions extends Activity {
	private ImageView img;
	Button nextbtn;
	/**
	 * Number of the page on show; it starts at 1 for the image the layout shows first.
	 */
	private int count =1;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.instructions);
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
        
         img = (ImageView) findViewById(R.id.imageView1);
    	 nextbtn =(Button) findViewById(R.id.button1);
    	    nextbtn.setOnClickListener(new View.OnClickListener() {
    	    @Override
			public void onClick(View v) {
    	    	// Counts above 12 match no branch, so presses after the login screen has been
    	    	// opened do nothing here.
    	    	count ++;
    	    	if(count == 2){
    	    	 img.setImageResource(R.drawable.instructions2);
    	    	}
    	    	if(count == 3){
       	    	 img.setImageResource(R.drawable.instructions11);
       	    	}
    	    	if(count == 4){
       	    	 img.setImageResource(R.drawable.instructions3);
       	    	}
    	    	if(count == 5){
       	    	 img.setImageResource(R.drawable.instructions4);
       	    	}
    	    	if(count == 6){
       	    	 img.setImageResource(R.drawable.instructions5);
       	    	}
    	    	if(count == 7){
       	    	 img.setImageResource(R.drawable.instructions6);
       	    	}
    	    	if(count == 8){
       	    	 img.setImageResource(R.drawable.instructions7);
       	    	}
    	    	if(count == 9){
       	    	 img.setImageResource(R.drawable.instructions8);
       	    	}
    	    	if(count == 10){
       	    	 img.setImageResource(R.drawable.instructions9);
       	    	}
    	    	if(count == 11){
       	    	 img.setImageResource(R.drawable.instructions10);
       	    	 nextbtn.setText("Finish");
       	    	}
    	    	if(count == 12){
    	    	 // The press after Finish opens the login screen without finishing this activity,
    	    	 // so it stays on the back stack.
    	    	 Intent tologin = new Intent(v.getContext(), login.class);
	  			  startActivity(tologin);
           	    	}
    	    }
    	    });
    }
    /**
     * Posts the toast to the UI thread, so it can be called from worker threads.
     */
    public void showToast(final String toast)
	{
	    runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	            Toast.makeText(instructions.this, toast, Toast.LENGTH_SHORT).show();
	        }
	    });
	}
}
