/*
 * Unity's player activity, extended to tell the Mi platform when the main activity is destroyed,
 * after Unity's own teardown.
 */
package com.welrefen.xiaomiiap;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class MainActivity extends UnityPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiCommplatform.getInstance().onMainActivityDestory();
    }
}
