/*
 * Android activity shown after a game ends, filled from the "username", "score" and "highscore"
 * intent extras. Once the views are set, it posts the username and high score as a form to a
 * leaderboard endpoint on a background thread and keeps the response body in res. One button opens
 * the leaderboard activity. The other restarts MainActivity and passes the username back as
 * "input", which MainActivity uses to build the next game.
 */
package com.me.zombiecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class GameOverUI extends Activity{
	
	String highscore;
	String username;
	String res;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
            WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.gameover);
		
		 // Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());	
	    
	    
	    TextView gamertag = (TextView) findViewById(R.id.textView3);
	    TextView scoretext = (TextView) findViewById(R.id.textView4);
	    TextView highscoretext = (TextView) findViewById(R.id.textView5);
	    
	    
	  Intent intent = getIntent();
	  
	  // getStringExtra returns null when the extra is absent, and string concatenation would then
	  // show the text "null".
	  username = intent.getStringExtra("username");
	  
	  gamertag.setText(username);
	  
	  String score = intent.getStringExtra("score");
	  
	  scoretext.setText("You scored: " + score);
	  
	 highscore = intent.getStringExtra("highscore");
	  
	  highscoretext.setText("Your highscore: " + highscore);

	  
	  // The network call runs off the UI thread. The thread starts only after username and
	  // highscore are assigned, so it reads their final values.
	  final Thread thread = new Thread(new Runnable()
      {
          @Override
          public void run() {
              try {
            	  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                  nameValuePairs.add(new BasicNameValuePair("username", username));
                  // The "score" form field carries the high score, not this round's score.
                  nameValuePairs.add(new BasicNameValuePair("score", highscore));
            	  res = post("http://leaderboard.example/home/newfolder/zombiecountry/postLeaderboard.php",nameValuePairs);          	  
              }
              catch (Exception e) {
                  e.printStackTrace();
              }
          }
      });

  thread.start();
	  
		Button leaderBtn = (Button) findViewById(R.id.button1);

		leaderBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent toboard = new Intent(v.getContext(), leaderboard.class);
				startActivity(toboard);
				
			}
			 
		});
		
		Button againBtn = (Button) findViewById(R.id.button2);

		againBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent togame = new Intent(v.getContext(), MainActivity.class);
				togame.putExtra("input",username);
				// With CLEAR_TOP, an existing MainActivity in the task has the activities above it
				// cleared instead of a copy being stacked on top.
				togame.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // in place of the finished game
				startActivity(togame);
			}
			 
		});
	}
	
	public void log(String input) {
		Log.w("", input);
	}
	
	/**
	 * Sends the pairs as a URL-encoded form body and returns the response body as a string. On an
	 * encoding, protocol or I/O exception it returns that exception's localized message instead,
	 * so callers cannot tell error text from a real reply. Runtime exceptions still propagate, and
	 * the thread's catch in onCreate handles them.
	 */
	public String post(String url, List<NameValuePair> nameValuePairs) {
	    HttpClient httpClient = new DefaultHttpClient();
	    HttpPost httpPost = new HttpPost(url);
	    String result = "";

	    try {      
	        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = httpClient.execute(httpPost);
	        result= EntityUtils.toString(response.getEntity());
	    } 
	    catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	        result= e.getLocalizedMessage();
	    }
	    catch (ClientProtocolException e) {
	        e.printStackTrace();
	        result= e.getLocalizedMessage();
	    } 
	    catch (IOException e) {
	        e.printStackTrace();
	        result= e.getLocalizedMessage();
	    }
	    return result;              
	}  



	}
