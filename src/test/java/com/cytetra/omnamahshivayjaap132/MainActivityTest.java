/*
 * Runs MainActivity together with a real PlayAudio under Robolectric. open registers a 3000 ms
 * length for the track, creates the service and hands its binder to bindService. It runs
 * StartActivity to get its launch intent and sets the story number, then sets up MainActivity and
 * feeds the recorded startService intent to the service. Tests then advance the main looper to
 * drive playback and timers. They check labels, seek bar, pager, dialogs, started or stopped
 * services and launched intents. service and screen are overwritten by each open, so a test that
 * opens more than once checks only the latest.
 */
package com.cytetra.omnamahshivayjaap132;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.ShadowTypeface.FontDesc;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Prefix of the store page address that the launched intents are compared against.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=";
	Application app = RuntimeEnvironment.getApplication();
	ServiceController<PlayAudio> service;
	ActivityController<MainActivity> screen;

	// The host's part: the track's length, the service behind bindService and the start it records.
	MainActivity open(int storyNumber) {
		// Must be registered before MediaPlayer.create runs, or the shadow player has no length;
		// 3000 is the length in ms and 0 the preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.jaap),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		service = Robolectric.buildService(PlayAudio.class).create();
		// The activity's bindService then receives this service's LocalBinder, so test and
		// activity share one instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayAudio.class), service.get().onBind(null));
		Robolectric.buildActivity(StartActivity.class).setup();
		// Reuses StartActivity's intent so "ID" comes from there and only the story number varies.
		Intent intent = shadowOf(app).getNextStartedActivity().putExtra("storynumber", storyNumber);
		screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Setup only records startService, so the start command has to be delivered here, after
		// setup.
		runStartedService();
		return screen.get();
	}

	// Robolectric lists bindService's intents among the started ones; only startService's carries "Times".
	void runStartedService() {
		// Drains every recorded start; startCommand(0, 1) passes flags 0 and start id 1.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
			if (started.hasExtra("Times")) service.withIntent(started).startCommand(0, 1);
		// Runs the callbacks the start posted, so labels reflect the new player.
		shadowOf(getMainLooper()).idle();
	}

	String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	FontDesc font(TextView view) {
		// Reads the font path and style that the shadow recorded for the view's typeface.
		return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription();
	}

	@Test
	public void jaapPlaysCountsAndSlides() {
		MainActivity activity = open(0);
		ViewPager pager = activity.findViewById(R.id.view_pager);
		assertEquals("जाप संख्या : 1", text(activity, R.id.timesTextView));
		// The 3000 ms play ends at 3000 and restarts, so the count reaches 2 with the position
		// near 500 ms, shown as 0:00 against a length of 0:03.
		ShadowLooper.idleMainLooper(3500, MILLISECONDS);
		assertEquals("जाप संख्या : 2", text(activity, R.id.timesTextView));
		assertEquals("0:00 /", text(activity, R.id.textView2));
		assertEquals("0:03", text(activity, R.id.textView3));
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		assertEquals(3000, seekBar.getMax());
		// The bar follows the player on a timer, so up to 100 ms of lag is allowed.
		assertEquals(service.get().getCurrentPosition(), seekBar.getProgress(), 100);
		assertEquals(1, pager.getCurrentItem());
		// After 43.5 s in all, the count has stopped at 5 and the pager is back on page 0.
		ShadowLooper.idleMainLooper(40, SECONDS);
		assertEquals("जाप संख्या : 5", text(activity, R.id.timesTextView));
		assertEquals(0, pager.getCurrentItem());
		// The pager's touch listener returns true, consuming touches.
		assertTrue(shadowOf(pager).getOnTouchListener().onTouch(pager, null));
	}

	@Test
	public void pausePlayButtonPausesAndResumes() {
		MainActivity activity = open(0);
		View button = activity.findViewById(R.id.pausePlay);
		button.performClick();
		assertFalse(service.get().getMediaPlayer().isPlaying());
		// The button's background swaps between the play and pause icons with the state.
		assertEquals(android.R.drawable.ic_media_play, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertTrue(service.get().getMediaPlayer().isPlaying());
		assertEquals(android.R.drawable.ic_media_pause, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void seekBarMovesTheTrack() {
		MainActivity activity = open(0);
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		// Simulates a user drag to 2000 ms; the looper run delivers the seek.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
		shadowOf(getMainLooper()).idle();
		assertEquals(2000, service.get().getCurrentPosition());
	}

	@Test
	public void seekWithoutServiceWarnsAndResetsTheBar() {
		Intent intent = new Intent(app, MainActivity.class).putExtra("ID", 0);
		// Created without setup or a started service, so the seek bar has no player to move.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		// Setting progress reaches the listener, which toasts and snaps the bar back to 0.
		seekBar.setProgress(50);
		assertEquals("Media is not running", ShadowToast.getTextOfLatestToast());
		assertEquals(0, seekBar.getProgress());
	}

	@Test
	public void jaapCountDialogRestartsWithChosenCount() {
		MainActivity activity = open(0);
		activity.findViewById(R.id.jaapPlus).performClick();
		// The plus button stops the service before asking for a new count.
		assertNotNull(shadowOf(app).getNextStoppedService());
		Dialog dialog = ShadowDialog.getLatestDialog();
		NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
		assertEquals(1, picker.getMinValue());
		assertEquals(1001, picker.getMaxValue());
		picker.setValue(2);
		dialog.findViewById(R.id.button1).performClick();
		// OK sends a new start carrying the picked value; 10 s covers more than two 3 s plays, yet
		// the count stays at 2.
		runStartedService();
		ShadowLooper.idleMainLooper(10, SECONDS);
		assertEquals("जाप संख्या : 2", text(activity, R.id.timesTextView));
		dialog.dismiss();
		// The menu item opens a fresh count dialog rather than reusing the dismissed one.
		shadowOf(activity).clickMenuItem(R.id.timesloop);
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void lyricsButtonShowsTheLyrics() {
		open(0).findViewById(R.id.lyricsBtn).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
		TextView text = lyrics.findViewById(R.id.textViewLyrics);
		assertTrue(text.getText().toString().startsWith("ॐ नमः शिवाय\nॐ नमः शिवाय"));
		// 23 sp converted to pixels through the scaled density.
		assertEquals(23f * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		assertEquals(new FontDesc("fonts/mangal.ttf", Typeface.NORMAL), font(text));
	}

	@Test
	public void rateShareAndMoreOpenTheStore() {
		MainActivity activity = open(0);
		activity.findViewById(R.id.rateusBtn).performClick();
		assertEquals(STORE + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.sharebtn).performClick();
		// Share launches a chooser whose wrapped intent carries the store page as text.
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(STORE + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(activity).clickMenuItem(R.id.more);
		assertEquals("market://search?q=pub:Example Publisher", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAndUpStopTheService() {
		int stopped = 0;
		// First pass presses back, second presses up; unbound connections accumulate within the
		// test, so the expected count rises by one per pass.
		for (int item : new int[] {0, android.R.id.home}) {
			MainActivity activity = open(0);
			if (item == 0) activity.onBackPressed(); else shadowOf(activity).clickMenuItem(item);
			assertNotNull(shadowOf(app).getNextStoppedService());
			assertEquals(++stopped, shadowOf(app).getUnboundServiceConnections().size());
			assertTrue(activity.isFinishing());
		}
		// Destroying story 2 without back also stops and unbinds, making three unbinds.
		open(2);
		screen.destroy();
		assertNotNull(shadowOf(app).getNextStoppedService());
		assertEquals(3, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void textStoriesShowTheirTextAndTheOtherAppsPage() {
		// Each row holds a story number, the heading its text starts with and the package whose
		// store page it opens.
		String[][] stories = {{"5", "गीता सार", "com.cytetra.geetasarad13"},
				{"6", "सुंदरकांड", "sunderkaand13.loveugoogle.com.sunderkaand"}, {"7", "हनुमान कवच", "com.loveuugoogle.hanumankawach13"}};
		for (String[] story : stories) {
			MainActivity activity = open(Integer.parseInt(story[0]));
			TextView advert = activity.findViewById(R.id.textViewAdvert);
			assertTrue(advert.getText().toString().startsWith(story[1]));
			assertEquals(new FontDesc("fonts/mangal.ttf", Typeface.BOLD), font(advert));
			assertEquals(Color.parseColor("#FFB70000"), advert.getCurrentTextColor());
			assertEquals(View.VISIBLE, advert.getVisibility());
			// Text stories hide the pager and play button and show the text view instead.
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_pager).getVisibility());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.pausePlay).getVisibility());
			assertEquals(STORE + story[2], shadowOf(app).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void callsPauseAndResume() {
		open(0);
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		// Ringing pauses, idle resumes and off-hook pauses again; destroy must unregister the call
		// listener.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(service.get().getMediaPlayer().isPlaying());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(service.get().getMediaPlayer().isPlaying());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(service.get().getMediaPlayer().isPlaying());
		screen.destroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
	}

	@Test
	public void adsLoadAndReloadAfterShowing() {
		MainActivity activity = open(0);
		// The banner shows "Ad" once loaded; after a pause click the interstitial must again
		// report loaded.
		assertEquals("Ad", text(activity, R.id.adView1));
		activity.findViewById(R.id.pausePlay).performClick();
		assertTrue(activity.interstitialAd.isLoaded());
	}
}
