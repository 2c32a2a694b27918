// Stand-in for the obfuscated app-compat activity base: a plain framework Activity.
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {
	public a f() {
		return new a(getActionBar());
	}
}
