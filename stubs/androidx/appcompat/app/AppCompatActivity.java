// Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an AAR whose themes need
// Android's Gradle resource merge): a plain Activity whose support action bar is the window's.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Gives the framework ActionBar, unlike AppCompat, whose getSupportActionBar returns its own
     * androidx ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
