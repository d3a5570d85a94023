// Stand-in for the Play Games sign-in helper's base activity; sign-in itself is not rebuilt.
package com.google.example.games.basegameutils;

import android.app.Activity;

public class BaseGameActivity extends Activity {
}
