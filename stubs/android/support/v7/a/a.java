// Stand-in for the obfuscated app-compat action bar: hands on to the framework's action bar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
	private final ActionBar actionBar;
	a(ActionBar actionBar) {
		this.actionBar = actionBar;
	}
	public void a(boolean showHomeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}
}
