/*
 * Lists the saved phone numbers with a banner and an interstitial ad, and opens the add dialog
 * from the action bar. onCreate sets up both ads, creates the whats table and starts LoadNumbers.
 * LoadNumbers reads every row off the main thread and hands the list to a new CustomAdapter in
 * onPostExecute. The add dialog writes to the same database file, and dismissing it starts a fresh
 * LoadNumbers run. The empty-state text shows only when a load returns no rows.
 */
package com.dravotia.open.number;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity{
    /**
     * One DataModel per saved phone string; filled by LoadNumbers on its background thread and
     * then handed to the adapter on the main thread.
     */
    ArrayList<DataModel> dataModels;
    ListView listView;
	SQLiteDatabase mydb ;
	/**
	 * Replaced by a new adapter after every finished load rather than updated in place.
	 */
	private static CustomAdapter adapter;
	private TextView text;
	private InterstitialAd interstitial;
	   private AdView adView;
	   private String adIdLetterC;
	   private String adIdLetterA;
	   private String adIdLetterP;
	   private String adIdLetterU;
	   private String adIdLetterB;
	   private String adIdSeparator;
	   private AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar actionBar = getActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#2ecc71"));
		actionBar.setBackgroundDrawable(colorDrawable);
		LinearLayout layout = findViewById(R.id.admobs);
		
		adIdLetterC = "c";
		adIdLetterA = "a";
		adIdLetterP = "p";
		adIdLetterU = "u";
		adIdLetterB = "b";
		adIdSeparator = "/";
		
		// Interstitial unit id, joined from the single-letter fields, hyphens, a digit run and the
		// separator field; AdsBnr below differs only in its final digit run.
		String AdsItr = ""+adIdLetterC+""+adIdLetterA+"-"+adIdLetterA+""+adIdLetterP+""+adIdLetterP+"-"+adIdLetterP+""+adIdLetterU+""+adIdLetterB+"-"+"0000000000000000"+adIdSeparator+"0000000000";  ///here replace your id
		
		String AdsBnr = ""+adIdLetterC+""+adIdLetterA+"-"+adIdLetterA+""+adIdLetterP+""+adIdLetterP+"-"+adIdLetterP+""+adIdLetterU+""+adIdLetterB+"-"+"0000000000000000"+adIdSeparator+"1111111111";  ///here replace your id
				
		interstitial = new InterstitialAd(this);
    	interstitial.setAdUnitId(AdsItr);
    	
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AdsBnr);
		
        adRequest = new AdRequest.Builder()
        	.build();
        
        layout.addView(adView);
        adView.loadAd(adRequest);
        
    	AdRequest interstitialRequest = new AdRequest.Builder()
      	.build();
  	  interstitial.loadAd(interstitialRequest);
	    // Shows the interstitial as soon as a load completes, not on any user action.
	    interstitial.setAdListener(new AdListener() {
	        public void onAdLoaded() {
	        	interstitial.show();
	        }
	    });
		
	    
	    //create database and table
		mydb = openOrCreateDatabase("whats", Context.MODE_PRIVATE, null);
	    // The table must exist before LoadNumbers runs its SELECT; IF NOT EXISTS keeps the rows
	    // from earlier launches.
	    mydb.execSQL("CREATE TABLE IF NOT EXISTS whats (id INTEGER PRIMARY KEY AUTOINCREMENT,phone varchar);" );
	    
		listView=findViewById(R.id.listView1);
		text=findViewById(R.id.textView1);
		// Stays hidden until a load finishes, because only onPostExecute knows whether the list is
		// empty.
		text.setVisibility(View.GONE);
		dataModels = new ArrayList<>();
		new LoadNumbers().execute();
 
		
	}
	  //load data from database
	private class LoadNumbers extends AsyncTask<Void, Void, Void> {
	    @Override
	    protected Void doInBackground(Void... params) {
	    	// A connection of its own, closed at the end of this method apart from the mydb field.
	    	SQLiteDatabase db = openOrCreateDatabase("whats", Context.MODE_PRIVATE, null);
	    	Cursor myres = db.rawQuery("SELECT * FROM whats", null);
	    	dataModels.clear();
		    // On an empty table moveToFirst returns false, so the list stays empty and
		    // onPostExecute shows the empty-state text.
		    if (myres.moveToFirst()) {
		      do {
		    	dataModels.add(new DataModel(myres.getString(myres.getColumnIndex("phone"))));
		      } while (myres.moveToNext());
		    }
		    myres.close();
		    db.close();
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground returns, so the adapter and list view
			// are only touched here.
			adapter= new CustomAdapter(dataModels,MainActivity.this);
			listView.setAdapter(adapter);
			if (listView.getCount() == 0){
				text.setVisibility(View.VISIBLE);
			} else {
				text.setVisibility(View.GONE);
			}
	    }
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
		        if (item.getItemId() == R.id.add) {
		        	// Each tap on the add item loads another interstitial, shown once it has
		        	// loaded, and opens the dialog at once without waiting for it.
		        	AdRequest interstitialRequest = new AdRequest.Builder()
		            .build();
		        	interstitial.loadAd(interstitialRequest);
		      	    interstitial.setAdListener(new AdListener() {
		      	        public void onAdLoaded() {
		      	        	interstitial.show();
		      	        }
		      	    });
		          add addDialog=new add(this);
		          // A number saved in the dialog is listed once it closes. The read fills a new list, so the
		          // one on screen stays whole meanwhile.
		          addDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		              public void onDismiss(DialogInterface dialog) {
		                  dataModels = new ArrayList<>();
		                  new LoadNumbers().execute();
		              }
		          });
		          addDialog.show();
		        }
		 // Every item, handled or not, is also passed to the superclass, and its result is
		 // returned.
		 return super.onOptionsItemSelected(item);
	    }
	@Override
	protected void onDestroy() {
		// Closes only the connection opened in onCreate; LoadNumbers and the dialog close their
		// own.
		mydb.close();
		super.onDestroy();
	}

}
