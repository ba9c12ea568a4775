// Stand-in for the Unity engine (com.unity3d.player), which no registry serves: see stubs/ in the README.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** The view the game draws in; the stand-in draws nothing. */
public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Hands a message to a scene object; the stand-in writes it to the log under the tag "Unity". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
