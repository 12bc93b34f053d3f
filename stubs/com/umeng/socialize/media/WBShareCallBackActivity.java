// Umeng share stand-in: the screen Weibo returns to after a share; plain here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
