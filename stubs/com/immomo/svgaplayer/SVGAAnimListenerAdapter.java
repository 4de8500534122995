/*
 * Stand-in for the SVGA animation renderer's listener (no artifact is served): told when a
 * finite animation has finished.
 */
package com.immomo.svgaplayer;

public class SVGAAnimListenerAdapter {
    public void onFinished() {
    }
}
