/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here:
 * a plain Activity for AppActivity to extend. The game's C++ side, its GL view
 * and its native library are not part of this project.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
