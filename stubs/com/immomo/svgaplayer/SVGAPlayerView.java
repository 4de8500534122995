/*
 * Stand-in for the SVGA animation renderer's view (a renderer is not rebuilt here): it shows a
 * plain solid placeholder while "playing" and, for a finite loop count, reports the animation
 * finished after a short while on the main thread. No .svga file is read.
 */
package com.immomo.svgaplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class SVGAPlayerView extends View {
    private static final long FINISH_DELAY_MS = 1000;

    public SVGAPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSVGAAnim(String name, int loops) {
        startSVGAAnimWithListener(name, loops, null);
    }

    public void startSVGAAnimWithListener(String name, int loops, SVGAAnimListenerAdapter listener) {
        setBackgroundColor(Color.parseColor("#3A2466"));
        if (loops > 0) {
            postDelayed(() -> {
                if (listener != null) {
                    listener.onFinished();
                }
            }, FINISH_DELAY_MS);
        }
    }
}
