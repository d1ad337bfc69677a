/*
 * Full-screen activity that fetches the leaderboard from a server and shows it in two grids, a
 * fixed header row above the entries. onCreate starts a worker thread that posts the request key
 * and stores the reply in res. It then loops until res is non-null and splits the reply on the
 * #~#~#~# separator, giving one grid cell per piece. Tapping an entry shows its text as a toast.
 */
package com.me.zombiecountry;

import android.app.Activity;
import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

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

public class leaderboard extends Activity {
	GridView gridView1;
	GridView gridView2;
	/**
	 * Written by the worker thread and read by the waiting loop in onCreate; volatile makes the
	 * write visible there, and null means the request has not finished.
	 */
	volatile String res;
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();
	/**
	 * Header cells for gridView1: a blank cell, then User and Score.
	 */
	final String[] headers = new String[] {
			"", 
    		"User", 
    		"Score"
    		
        };
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.leaderboard);
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
        
        Thread thread = new Thread(new Runnable(){
    	    @Override
    	    public void run() {
    	        try {
    	        	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    	        	  nameValuePairs.add(new BasicNameValuePair("k", "LEADERBOARD_KEY_PLACEHOLDER"));
    	        	  res = post("http://scores.example/home/newfolder/zombiecountry/getLeaderboard.php", nameValuePairs);
    	        } catch (Exception e) {
    	            e.printStackTrace();
    	        } finally {
    	        	// Ensures res is set even when the request throws or post() returns a null
    	        	// exception message, so the wait loop always ends; an empty reply splits into
    	        	// a single empty entry.
    	        	if(res == null) res = ""; // a failed request ends the wait too
    	        }
    	    }
    	});
    	thread.start();
    	// wait for the leaderboard response
    	while(res == null){
    		
    	}
    	// Each piece becomes one cell of gridView2, in the order received.
    	String[] accounts = res.split("#~#~#~#");
    	
        gridView1 = (GridView) findViewById(R.id.gridView1);
        gridView2 = (GridView) findViewById(R.id.gridView2);
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, 
                android.R.layout.simple_list_item_1,
                headers 
        );
        
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                this, 
                android.R.layout.simple_list_item_1,
                accounts 
        );
        
                
        gridView1.setAdapter(adapter);
        gridView2.setAdapter(adapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	 
            @Override
			public void onItemClick(AdapterView<?> parent, View v,
                    int pos, long id) {
            	// The clicked view is cast to TextView, which holds for simple_list_item_1 rows.
            	Toast.makeText(getApplicationContext(), ((TextView)v).getText(), Toast.LENGTH_SHORT).show();
            	
            }
        });
    }
    public void log(String s) {Log.w("", s);}
    /**
     * Sends the pairs as a URL-encoded form body and returns the response body as text. On an
     * encoding, protocol or I/O failure it returns the exception's message instead, which may be
     * null, so the caller cannot tell an error from a reply by type. The request blocks, so it
     * runs on the worker thread.
     */
    public String post(String url, List<NameValuePair> nameValuePairs){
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
}
