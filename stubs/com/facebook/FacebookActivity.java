// Stand-in for the Facebook SDK's FacebookActivity, which the manifest declares; it shows nothing.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
