package com.cytetra.omnamahshivayjaap132;

import static java.util.concurrent.TimeUnit.SECONDS;

import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Starts the app in its host, Robolectric, and prints what the screen shows: mvn -B -ntp test -Dtest=RunApp
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() {
		// Uses MainActivityTest's setup directly; this class's own runner supplies the Robolectric
		// application.
		MainActivityTest host = new MainActivityTest();
		MainActivity activity = host.open(0);
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		// One line a second for 8 s; with a 3 s track the count rises about every third line.
		for (int second = 1; second <= 8; second++) {
			ShadowLooper.idleMainLooper(1, SECONDS);
			System.out.println(host.text(activity, R.id.timesTextView) + "   " + host.text(activity, R.id.textView2)
					+ " " + host.text(activity, R.id.textView3) + "   seek bar " + seekBar.getProgress() + " of " + seekBar.getMax());
		}
	}
}
