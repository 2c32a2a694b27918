/*
 * Launch step that opens MainActivity with "ID" and "storynumber" both 0, then finishes, so back
 * never returns here.
 */
package com.cytetra.omnamahshivayjaap132;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartActivity extends Activity {
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
startActivity(new Intent(this, MainActivity.class).putExtra("ID", 0).putExtra("storynumber", 0));
finish();
	}
}
