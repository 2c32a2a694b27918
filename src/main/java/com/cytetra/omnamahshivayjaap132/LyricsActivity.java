/*
 * Shows the text passed in the launching intent under "QuoteSTR", which MainActivity fills from an
 * XML resource. The text is drawn in the bundled Mangal font at 23 sp, and a touch outside the
 * window closes the activity.
 */
package com.cytetra.omnamahshivayjaap132;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.a.d;
import android.util.TypedValue;
import android.widget.TextView;

public class LyricsActivity extends d {
TextView lyricsText;
Typeface lyricsTypeface;
@Override
public void onBackPressed() {
finish();
super.onBackPressed();
}
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.lyricsactivity);
setFinishOnTouchOutside(true);
Bundle bundle=getIntent().getExtras();
String lyricslStr=bundle.getString("QuoteSTR");
lyricsTypeface=Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");
lyricsText=(TextView)findViewById(R.id.textViewLyrics);
lyricsText.setTypeface(lyricsTypeface);
lyricsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
lyricsText.setText(lyricslStr);
	}
}
