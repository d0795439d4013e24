// Stand-in for the Unity engine's player view: the game itself is not here. A plain view that fills
// the screen, over which the activity lays its own views.
package com.unity3d.player;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF203040);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view);
        if (requestFocus) {
            view.requestFocus();
        }
    }

    public void removeViewFromPlayer(View view) {
        removeView(view);
    }

    /**
     * Only reaches child views here; the real player passes keys to the game.
     */
    public boolean injectEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
