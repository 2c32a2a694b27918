/*
 * Runs the audio chant screen. It binds to and starts the PlayAudio service, then drives the
 * player UI from two Handler loops: one refreshes the time labels, seek bar and chant count every
 * 100 ms, and the other cycles the background images. The intent's "storynumber" picks the mode: 0
 * to 4 play the track with that id, while 5 to 7 hide the player, show text read from XML and open
 * a store page. The chant-count dialog stops playback, collects a repeat count and restarts
 * through startStory; onDestroy calls stopPlayback for any story, which clears both loops before
 * unbinding and stopping the service. A loaded interstitial is shown on play, pause, exits and
 * dialog confirmation, and a phone-state listener pauses audio during calls.
 */
package com.cytetra.omnamahshivayjaap132;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.a.d;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytetra.omnamahshivayjaap132.adapter.ImagePagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends d implements
    OnValueChangeListener, SeekBar.OnSeekBarChangeListener{
	/**
	 * Null until onServiceConnected runs, which the system delivers only after bindService has
	 * returned, and null again after onServiceDisconnected. The progress loop, the seek bar
	 * handler and the call listener skip their work while it is null.
	 */
	private PlayAudio audioService;
	private boolean isBound = false;
	private Handler handler = new Handler();
	/**
	 * Both are in milliseconds and are refreshed from the service on each progress tick.
	 */
	private double currentPosition = 0;
	private double duration = 0;
	private SeekBar seekBar;
	private Button pausePlayButton;
	/**
	 * Chooses what the pause/play button does next and matches its icon; startPlayback resets it
	 * to false.
	 */
	private boolean isPaused = false;
	int	slideDelay=4000;
	MainActivity activity;
	private List<String> quoteList = null;
	boolean autoScroll=true;
	/**
	 * Pages for the pager; the slideshow wraps after the last of these 11 entries, and the adapter
	 * receives the same array.
	 */
	int[] imageResIds = {
            R.drawable.shiv1,
            R.drawable.shiv2,
            R.drawable.shiv3,
            R.drawable.shiv4,
            R.drawable.shiv5,
            R.drawable.shiv6,
            R.drawable.shiv7,
            R.drawable.shiv8,
            R.drawable.shiv9,
            R.drawable.shiv10,
            R.drawable.shiv,
    };
	/**
	 * repeatTimes goes to the service as the "Times" extra, and showJaapDialog replaces it with
	 * the picker value before play restarts. storyNumber comes from the launching intent and
	 * selects track or text mode throughout.
	 */
	int repeatTimes=5,jaapCount=1,selectedIndex=0,lastSelection=0,storyNumber;
	TextView advertText,currentTimeText,totalTimeText,countText,jaapPlusButton;
    Button lyricsButton,shareButton,rateButton;
    ViewPager viewPager;
    Typeface typeface;
    public InterstitialAd interstitialAd;
    PhoneStateListener listener;
    
    /**
     * Called once from onCreate after setAdUnitId, which must come before any load. onAdClosed
     * calls it again so another ad is ready for the next show.
     */
    private void loadAdRequest() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
	
		interstitialAd.loadAd(adRequest);
	}
    
	/**
	 * Reposts itself every 100 ms even while audioService is null, so it keeps polling until
	 * stopPlayback clears the handler; startPlayback is the only place that starts it.
	 */
	private Runnable progressUpdater=new Runnable() {
		public void run() {
		if (audioService != null) {
		currentPosition = audioService.getCurrentPosition();
		duration= audioService.getDuration();
		// Seconds are zero-padded, so 65000 ms shows as "1:05".
		currentTimeText.setText(String.format("%d:%02d /", 
		    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
		    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - 
		    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
		);	
		// The total uses the same format: a duration of 185000 ms gives 3 minutes and 185 - 180 =
		// 5 seconds, shown as "3:05".
		totalTimeText.setText(String.format("%d:%02d", 
				    TimeUnit.MILLISECONDS.toMinutes((long) duration),
				    TimeUnit.MILLISECONDS.toSeconds((long) duration) - 
				    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)))
				);	
		// Max and progress are raw milliseconds, so a position the user drags to is already in ms
		// when onProgressChanged hands it to seekTo.
		seekBar.setMax((int) duration);
		seekBar.setProgress((int) currentPosition);	
		// The label shows jaapCount from onCreate until the first tick, then shows the count the
		// service reports.
		int count=audioService.getJaapCount();
		countText.setText("जाप संख्या : "+count);
		}
		handler.postDelayed(this,100);
		}
    };  
	private Runnable slideshowRunnable = new Runnable() {          
	    @Override
	        public void run() {
	            // With 11 images, item 10 wraps back to 0 and any other item advances by one;
	            // passing false jumps without a scroll animation.
	            int currentItem = viewPager.getCurrentItem();
	            int totalItems = imageResIds.length;
	            int nextItem = (currentItem >= totalItems - 1) ? 0 : currentItem + 1;
	            viewPager.setCurrentItem(nextItem, false);
	            Log.d("ADDVERTISEMENT", "***********::::::::::::::::::::::::::::::::::::::::::::::");
	            // Slides turn every 4000 ms after the first 3000 ms delay.
	            handler.postDelayed(this, slideDelay);
	        }
	    };
	private ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast to LocalBinder holds only for a binder handed out in the same process, as a
		// local bound service does.
		audioService = ((PlayAudio.LocalBinder)service).getService();
		Log.d("ServiceCon*******","  : " );

		}
		public void onServiceDisconnected(ComponentName name) {
		audioService = null;
	     }
	    };  
	/**
	 * playMedia and pauseMedia each flip isPaused together with the icon, so the button handler in
	 * onCreate always calls the opposite action. Both also show the interstitial if it has loaded.
	 */
	private void pauseMedia() {
		isPaused = true;
		pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
		audioService.pause();
		if (interstitialAd.isLoaded()) {
			Log.i("textservices","@@@@@@@@@@@@@");
			interstitialAd.show();
		}

		}
	private void playMedia() {
		isPaused = false;
		pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_pause);
		audioService.play();
		if (interstitialAd.isLoaded()) {
			Log.i("textservices","@@@@@@@@@@@@@");
			interstitialAd.show();
		}

	}
	/**
	 * Plays the track with the given id and sends repeatTimes along. Binding gives the activity
	 * its audioService reference, and startService keeps the service running on its own. Each call
	 * posts one more progress loop and one more slideshow loop; showJaapDialog stops playback
	 * before its button leads here, which clears the earlier loops.
	 */
	public void startPlayback(int id) {
		autoScroll=true;
		isPaused = false;
		pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_pause);
		Intent service= new Intent(MainActivity.this,PlayAudio.class);
		service.putExtra("mediaint", id);  
		service.putExtra("Times",repeatTimes);
		bindPlayService();
		startService(service);
		handler.postDelayed(progressUpdater,100);
		handler.postDelayed(slideshowRunnable,3000);
	}
	 /**
	  * removeCallbacksAndMessages(null) drops every pending post on this handler, which ends both
	  * the progress loop and the slideshow loop. Unbinding before stopService leaves no bound
	  * client, so the system can destroy the service once it is stopped.
	  */
	 public void stopPlayback(int iid) {
		 	handler.removeCallbacksAndMessages(null);
		 	Intent stopServcie= new Intent(this,PlayAudio.class);
		 	stopServcie.putExtra("mediaint",iid);
		    unbindPlayService();
		    stopService(stopServcie);
	}
	 /**
	  * The text goes under "QuoteSTR", the key LyricsActivity reads. hideMainViews hides the
	  * lyrics button for stories 5 to 7, so this path serves stories 0 to 4, which all read the
	  * same resource.
	  */
	 public void openLyrics(){
		 Intent intent = new Intent(this, LyricsActivity.class);
		 Bundle bundle = new Bundle();
		 String lyricslStr = MainActivity.this.readLyricsXml();
		 bundle.putString("QuoteSTR", lyricslStr);
	     intent.putExtras(bundle);
	     startActivity(intent);
		 }
	 /**
	  * Picks an XML resource by storyNumber and returns all of its text. Stories 0 to 4 share one
	  * resource. Stories 5, 6 and 7 each have their own resource and also start a store page as a
	  * side effect of reading.
	  */
	 public String readLyricsXml() {
		 Resources resource;
		 XmlResourceParser parser = null;
		 resource = this.getResources();
		 if (storyNumber == 0) {
			 parser = resource.getXml(R.xml.traw3);
		 } 
		 else if (storyNumber == 1) {
			 parser = resource.getXml(R.xml.traw3);
		 } 
		 else if (storyNumber == 2) {
			 parser = resource.getXml(R.xml.traw3);
		 }
		 else if (storyNumber == 3) {
			 parser = resource.getXml(R.xml.traw3);
		 } 
		 else if (storyNumber == 4) {
			 parser = resource.getXml(R.xml.traw3);
		 } 
		 else if(storyNumber == 5){
			 parser=resource.getXml(R.xml.traw6);
			 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cytetra.geetasarad13"));
		     startActivity(intent);
		 }
		 else if(storyNumber == 6){
			 parser=resource.getXml(R.xml.traw7);
			 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=sunderkaand13.loveugoogle.com.sunderkaand"));
		      startActivity(intent);
		 }
		 else if(storyNumber == 7){
			 parser=resource.getXml(R.xml.traw5);
			 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.loveuugoogle.hanumankawach13"));
		     startActivity(intent);
		 }
	     // Text events are joined with no separator, so <a>Om<b>Namah</b></a> yields "OmNamah". A
	     // parse or read error is logged and whatever was collected so far is returned, which may
	     // be the empty string.
	     String quote = "";
	     try {
	    	 // getXml hands back a parser at START_DOCUMENT, and this step advances to the first
	    	 // real event before the loop reads its type.
	    	 parser.next();
			    int eventType;
	    	 eventType = parser.getEventType();
	    	 // Concatenate all text nodes of the document
	    	 while (eventType != XmlPullParser.END_DOCUMENT) {
			   if (eventType == XmlPullParser.START_DOCUMENT) {
			} else if (eventType == XmlPullParser.START_TAG) {
			} else if (eventType == XmlPullParser.TEXT){
			quote+= parser.getText();
			} 
			   eventType = parser.next();
	    	 	}
	     }
	     catch(XmlPullParserException e) {
	     e.printStackTrace();
	     } 
	     catch(IOException e) {
	     e.printStackTrace();
	     }
	     return quote;}  
	 /**
	  * Stops the current track for stories 0 to 4 before asking for a new count. The dialog can be
	  * neither cancelled nor closed by an outside touch, so its button is the only way out, and
	  * that button always restarts through startStory.
	  */
	 public void showJaapDialog() {   
		 if (storyNumber == 0) {
				stopPlayback(0);
			} 
			else if (storyNumber == 1) {
				stopPlayback(1);
			} 
		 	else if (storyNumber == 2) {
				stopPlayback(2);
			} 
		 	else if (storyNumber == 3) {
				stopPlayback(3);
			} 
		 	else if (storyNumber == 4) {
				stopPlayback(4);
			}
				// Zeroed while the dialog is open; the button writes the picker value here before
				// startStory passes it on through startPlayback.
				repeatTimes=0;
		 	   	final Dialog dialog = new Dialog(this);
		 	   	dialog.setTitle("जाप संख्या");
		 	   	dialog.setContentView(R.layout.dialog);
		 	   	dialog.setCanceledOnTouchOutside(false);
		 	   	dialog.setCancelable(false);
		 	   	Button b1 = (Button) dialog.findViewById(R.id.button1);
		 	   	final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
		 	   	// Counts run from 1 to 1001, and the wheel stops at either end instead of
		 	   	// wrapping.
		 	   	picker.setMaxValue(1001);
		 	   	picker.setMinValue(1);
		 	   	picker.setWrapSelectorWheel(false);
		 	   	picker.setOnValueChangedListener(this);
		 	  b1.setOnClickListener(new OnClickListener() {
		 		@Override
		 		public void onClick(View v) { 
		 			MainActivity.this.repeatTimes=picker.getValue();
		 			if (interstitialAd.isLoaded()) {
		    			Log.i("textservices","@@@@@@@@@@@@@");
		    			interstitialAd.show();
		    		}
		 			startStory();
		 			dialog.dismiss();
		 		}
		 	  });		
		 	  dialog.show();
	 	}
	 /**
	  * Stories 0 to 4 play the track whose id equals storyNumber and hide the advert text. Stories
	  * 5 to 7 switch to text mode, and any other number leaves the screen as it is.
	  */
	 public void startStory() {
		 if (storyNumber == 0) {
				startPlayback(0);
				advertText.setVisibility(View.GONE);
			} 
			else if (storyNumber == 1) {
				startPlayback(1);
				advertText.setVisibility(View.GONE);
			} 
			else if (storyNumber == 2) {
				startPlayback(2);
				advertText.setVisibility(View.GONE);
			} 
			else if (storyNumber == 3) {
				startPlayback(3);
				advertText.setVisibility(View.GONE);
			} 
			else if (storyNumber == 4) {
				startPlayback(4);
				advertText.setVisibility(View.GONE);
			} 
			else if (storyNumber == 5) {
				hideMainViews();
			} 
			else if (storyNumber == 6) {
				hideMainViews();
			} 
			else if (storyNumber == 7) {
				hideMainViews();
			}
	 }
	 /**
	  * INVISIBLE rather than GONE keeps each hidden view's layout space while only the advert text
	  * is shown.
	  */
	 public void hideMainViews() {
		 	viewPager.setVisibility(View.INVISIBLE);
		 	pausePlayButton.setVisibility(View.INVISIBLE);
		 	seekBar.setVisibility(View.INVISIBLE);
		 	currentTimeText.setVisibility(View.INVISIBLE);
		 	totalTimeText.setVisibility(View.INVISIBLE);
		 	countText.setVisibility(View.INVISIBLE);
		 	
		 	lyricsButton.setVisibility(View.INVISIBLE);
		 	shareButton.setVisibility(View.INVISIBLE);
		 	rateButton.setVisibility(View.INVISIBLE);
		 	
		 	countText.setVisibility(View.INVISIBLE);
		 	advertText.setVisibility(View.VISIBLE);
		 	jaapPlusButton.setVisibility(View.INVISIBLE);
	 }
	 /**
	  * BIND_AUTO_CREATE creates the service if it is not running. isBound is set at once, while
	  * the connection callback that fills audioService arrives later.
	  */
	 void bindPlayService() {
	 bindService(new Intent(this, PlayAudio.class),serviceConnection, Context.BIND_AUTO_CREATE);
	 isBound = true;
	 }
	/**
	 * Stops playback only for stories 0 to 4, the ones that start it. onDestroy, reached after
	 * finish, calls stopPlayback again for any story.
	 */
	@Override
	public void onBackPressed() {
		if (storyNumber == 0) {
			stopPlayback(0);
		} 
		else if (storyNumber == 1) {
			stopPlayback(1);
		} 
		else if (storyNumber == 2) {
			stopPlayback(2);
		} 
		else if (storyNumber == 3) {
			stopPlayback(3);
		} 
		else if (storyNumber == 4) {
			stopPlayback(4);
		}
		   	finish();
		   	if (interstitialAd.isLoaded()) {
				Log.i("textservices","@@@@@@@@@@@@@");
				interstitialAd.show();
			}

		}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		quoteList = new ArrayList<String>();
		f().a(true);
		activity=this;
		int startPosition;
		Intent fromIntent = getIntent();
		Bundle b = fromIntent.getExtras();
		// The "ID" extra only chooses the pager's first page; the story mode comes from
		// "storynumber" further down.
		startPosition = b.getInt("ID");
		// Bound early so the connection can be ready before the user acts, though the reference
		// still arrives only after onCreate returns.
		bindPlayService();
		seekBar=(SeekBar)findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Swallow touches so the pager only moves by the slideshow
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
		final ImagePagerAdapter adapter=new ImagePagerAdapter(this,imageResIds,startPosition,getApplicationContext());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // The adapter also listens for page changes, so it sees both slideshow moves and the start
        // position.
        viewPager.setOnPageChangeListener(adapter);
        currentTimeText=(TextView)findViewById(R.id.textView2);
        totalTimeText=(TextView)findViewById(R.id.textView3);
        this.countText=(TextView)findViewById(R.id.timesTextView);
		countText.setText("जाप संख्या : "+jaapCount);
		AdView mAdView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    mAdView.loadAd(adRequest);
	    interstitialAd= new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
	    loadAdRequest();// Begin loading your interstitial.
	   
	    interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAdRequest();
			}
		});
		pausePlayButton=(Button)findViewById(R.id.pausePlay);
		pausePlayButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isPaused) {
				playMedia();
				} else {
				pauseMedia();
				}
			}
		});
		lyricsButton=(Button)findViewById(R.id.lyricsBtn);
		lyricsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openLyrics();
			}	
		});
		jaapPlusButton=(Button)findViewById(R.id.jaapPlus);
		jaapPlusButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showJaapDialog();
			}		
		});	
		rateButton=(Button)findViewById(R.id.rateusBtn);
		rateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cytetra.omnamahshivayjaap132"));
			    startActivity(intent);
			}
		});
		shareButton=(Button)findViewById(R.id.sharebtn);
		shareButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "ॐ नम: शिवाय- जाप : AUDIO");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.cytetra.omnamahshivayjaap132");
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				
			}		
		});
	    Intent intent=getIntent();
	    // Must be read before readLyricsXml and startStory below, since both branch on it. For
	    // stories 5 to 7 the readLyricsXml call below opens the store page during onCreate.
	    storyNumber=intent.getIntExtra("storynumber", 0);
	    advertText = (TextView) findViewById(R.id.textViewAdvert);

		typeface=Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
		// getDimension returns pixels, so the size is set in pixels and scaled only once.
		advertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));
		advertText.setTypeface(typeface, Typeface.BOLD);
		advertText.setGravity(4);
		advertText.setTextColor(Color.parseColor("#FFB70000"));
		// The advert text is filled for every story, but it stays visible only where startStory
		// leaves it shown, which is stories 5 to 7.
		String quote=readLyricsXml();
		advertText.setText(quote);
		advertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
			advertText.setTypeface(typeface);
		}
		
	    // Acts only if a connection already exists; the bind above has not yet called back during
	    // this onCreate.
	    if (audioService != null) {
			audioService.reset();
		}
	    // Runs after every view lookup, because startStory and hideMainViews both touch those
	    // fields.
	    startStory();
	    TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Ringing or off-hook pauses the player, and a return to idle calls play. Each branch acts
		// only when both the service and its media player exist.
		listener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (audioService != null) {
						if (audioService.getMediaPlayer() != null) {
							audioService.pause();
						}
					}
				}
				if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (audioService != null) {
						if (audioService.getMediaPlayer() != null) {
							audioService.pause();
						}
					}
				}
				if (state == TelephonyManager.CALL_STATE_IDLE) {
					if (audioService != null) {
						if (audioService.getMediaPlayer() != null) {
							audioService.play();
						}
					}
				}

			}
		};
	    // onDestroy unregisters the listener, so it stops reacting to calls once the activity is gone.
	    manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE); 

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	@Override
	protected void onDestroy() {
		// Every story unbinds and stops, so no connection or progress update outlives the activity.
		stopPlayback(storyNumber);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// The home case mirrors onBackPressed. Each handled case returns true, and any other item
		// returns the superclass result.
		boolean handled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			if (storyNumber == 0) {
				stopPlayback(0);
			} else if (storyNumber == 1) {
				stopPlayback(1);
			} else if (storyNumber == 2) {
				stopPlayback(2);
			} else if (storyNumber == 3) {
				stopPlayback(3);
			} else if (storyNumber == 4) {
				stopPlayback(4);
			}
			finish();
			if (interstitialAd.isLoaded()) {
				Log.i("textservices","@@@@@@@@@@@@@");
				interstitialAd.show();
			}

			break;
		case R.id.rate:
			Intent intent1 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.cytetra.omnamahshivayjaap132"));
			startActivity(intent1);
			break;
		case R.id.share:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					"ॐ नम: शिवाय- जाप: AUDIO");
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id=com.cytetra.omnamahshivayjaap132");
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		case R.id.more:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://search?q=pub:Example Publisher"));
			startActivity(i);
			break;
		case R.id.timesloop:
			showJaapDialog();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Fires both for user drags and for the progress loop's setProgress every 100 ms, and only a
	 * user change seeks, so the loop never feeds its own position back. With no service, the bar
	 * returns to 0 and a toast is shown. Any exception disables the bar for the rest of the
	 * activity's life.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.d("DEBUG", "Progress is: "+progress);
		try{
		if(audioService!=null){
		 if(fromUser) audioService.seekTo(progress);
		}
		else if(audioService==null){

			Toast.makeText(getApplicationContext(), "Media is not running", Toast.LENGTH_SHORT).show();
			seekBar.setProgress(0);
		}
		}
		catch(Exception e)
		{
			Log.e("seek bar", ""+e);
			seekBar.setEnabled(false);
		}
	}
	protected void onResume() {
		super.onResume();
	}
	protected void onStart() {
		super.onStart();
	}	
	
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	protected void onStop() {
		super.onStop();	
	}	
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	/**
	 * Only logs; the chosen count is read from the picker when the dialog button is pressed.
	 */
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		Log.i("value is",""+newVal);	
		
	}
	/**
	 * The isBound check matters because back or home followed by onDestroy reaches here twice, and
	 * unbinding a connection that is not bound throws IllegalArgumentException.
	 */
	void unbindPlayService() {
		 if (isBound) {
		 unbindService(serviceConnection);
		 isBound = false;
		 }
		}
	
}
