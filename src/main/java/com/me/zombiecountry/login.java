/*
 * Full-screen main menu with buttons for login, registration, offline play, instructions and the
 * leaderboard. Login runs on a worker thread that posts the username and the MD5 hex of a constant
 * prefix joined to the password. Only a reply containing Successfully logged in starts
 * MainActivity with the username as the input extra, and every reply is shown as a toast through
 * the UI thread. Offline play starts MainActivity with input set to Offline Game instead of a
 * username.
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
import android.widget.EditText;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

public class login extends Activity {
	private Button playBtn;
	 private AdView adView;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.login);
		 AdView adView = (AdView)this.findViewById(R.id.adView);
	     adView.loadAd(new AdRequest());
	    final EditText userText = (EditText)findViewById(R.id.editText1);
		final EditText passText = (EditText)findViewById(R.id.editText2);
		 playBtn =(Button) findViewById(R.id.button1);
		 playBtn.setOnClickListener(new View.OnClickListener() {
		 public void onClick(final View v) {
	    		// The network call runs off the UI thread, and the text fields are read when the
	    		// thread runs, not when the button is pressed.
	    		Thread thread = new Thread(new Runnable(){
	    		    @Override
	    		    public void run() {
	    		        try {
	    		        	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	    		        	  nameValuePairs.add(new BasicNameValuePair("username", userText.getText().toString()));
	    		        	  // The password is hashed together with a constant prefix before it
	    		        	  // is sent, so the server always receives the same hex digest for the
	    		        	  // same password.
	    		        	  nameValuePairs.add(new BasicNameValuePair("password", md5("SALT_PLACEHOLDER" + passText.getText().toString())));
	    		        	  String res = post("http://scores.example/home/newfolder/zombiecountry/login.php", nameValuePairs);
	    		        	  // Success is detected by substring, so an error message that post()
	    		        	  // returns in place of a reply falls to the else branch and becomes
	    		        	  // the toast; a null result makes contains throw, and the catch below
	    		        	  // logs it without a toast.
	    		        	  if(res.contains("Successfully logged in")){
	    		        		  Intent togame = new Intent(v.getContext(), MainActivity.class);
	    		        		  togame.putExtra("input", userText.getText().toString());
	    		        		  startActivity(togame);
	    		        		  showToast(res);
	    		        	  }
	    		        	  else{ // "Invalid username or password", or what went wrong
	    		        		  showToast(res);
	    		        	  }
	    		        	
	    		        } catch (Exception e) {
	    		            e.printStackTrace();
	    		        }
	    		    }
	    		});
	    	
	    	thread.start();
		 }});
	    Button registerBtn =(Button) findViewById(R.id.button2);
	    registerBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	    	Intent toregister = new Intent(v.getContext(), register.class);
	  		startActivity(toregister);
	    }
		});
	    Button offlineBtn =(Button) findViewById(R.id.button3);
	    offlineBtn.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  // The offline path skips the server and passes a fixed label in place of a username.
			  Intent togame = new Intent(v.getContext(), MainActivity.class);
			  togame.putExtra("input", "Offline Game");
			  startActivity(togame);
		}
		});
	    Button instructionsBtn =(Button) findViewById(R.id.button5);
	    instructionsBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		   	 Intent toinstructions = new Intent(v.getContext(), instructions.class);
		  	 startActivity(toinstructions);
		   }
		});
	    
	    Button leaderBtn =(Button) findViewById(R.id.button4);
	    leaderBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	    	Intent toboard = new Intent(v.getContext(), leaderboard.class);
		  	 startActivity(toboard);
		   }
		});
	}
	/**
	 * Toasts are shown on the UI thread, so the login worker posts through runOnUiThread.
	 */
	public void showToast(final String toast)
	{
	    runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	            Toast.makeText(login.this, toast, Toast.LENGTH_SHORT).show();
	        }
	    });
	}
	
	/**
	 * Returns the lowercase 32-character hex MD5 of the string's default-charset bytes. %032X
	 * left-pads with zeros, so a digest that starts with byte 0x0a still yields 32 characters.
	 * Returns fail if the algorithm is unavailable.
	 */
	public static String md5(String s) {
	    String digest = null;
	    try {
	        MessageDigest m = MessageDigest.getInstance("MD5");
	        byte[] data = s.getBytes();
	        m.update(data,0,data.length);
	        BigInteger i = new BigInteger(1,m.digest());
	        digest = String.format("%1$032X", i).toLowerCase();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	        digest = "fail";
	    }
	    return digest;
	}
	/**
	 * The same form POST as in leaderboard: it returns the body, or the exception's message
	 * (possibly null) on failure, and blocks the caller.
	 */
	public static String post(String url, List<NameValuePair> nameValuePairs){
		String result;
		try{
		HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(url);
	    
	    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	    HttpResponse response = httpclient.execute(httppost);
	    result = EntityUtils.toString(response.getEntity());
	    return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = e.getLocalizedMessage();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = e.getLocalizedMessage();
		} catch (IOException e) {
			e.printStackTrace();
			result = e.getLocalizedMessage();
		}
		return result;
      }
      public void log(String s) {Log.w("", s);}
}
