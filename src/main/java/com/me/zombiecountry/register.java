/*
 * Registration form: a click first checks on the UI thread that both password fields match, and
 * only then posts the username and a hashed password from a worker thread. The server's reply is
 * shown as a toast, and a reply containing "Successfully registered" opens the login screen.
 */
package com.me.zombiecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class register extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.register);
		final EditText userText = (EditText)findViewById(R.id.editText1);
		final EditText passText = (EditText)findViewById(R.id.editText3);
		final EditText passAgainText = (EditText)findViewById(R.id.editText4);
		Button registerBtn =(Button) findViewById(R.id.button1);
		registerBtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(final View v) {
			// Returning here starts no thread, so nothing is sent on a mismatch.
			if(!passText.getText().toString().equals(passAgainText.getText().toString())){
				showToast("Passwords do not match");
				return;
			}
			// The post runs off the main thread, where Android does not allow network work.
			Thread thread = new Thread(new Runnable(){
			    @Override
			    public void run() {
			        try {
			        	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			        	nameValuePairs.add(new BasicNameValuePair("username", userText.getText().toString()));
			        	// A fixed prefix plus the password is hashed with login.md5; login must
			        	// hash the same way, or the stored value never matches.
			        	nameValuePairs.add(new BasicNameValuePair("password", login.md5("SALT_PLACEHOLDER" + passText.getText().toString())));
			        	String res = login.post("http://scores.example/home/newfolder/zombiecountry/register.php", nameValuePairs);
			        	showToast(res);
			        	if(res.contains("Successfully registered")){
			        		Intent tologin = new Intent(v.getContext(), login.class);
			        		startActivity(tologin);
			        	}
			        } catch (Exception e) {
			            // Failures are only logged; the user sees no message.
			            e.printStackTrace();
			        }
			    }
			});
			thread.start();
		}});
	}
	public void showToast(final String toast)
	{
	    // Called from the worker thread, so the toast is posted to the UI thread.
	    runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	            Toast.makeText(register.this, toast, Toast.LENGTH_SHORT).show();
	        }
	    });
	}
}
