// Stand-in for Unity's player class: the engine can't be had here, so only the static
// currentActivity that the bridges post their work to is kept.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
