// Stand-in for Unity's player activity: a plain Activity, as no Unity engine runs here.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
