package com.mm.altevia

import android.os.Looper
import android.os.SystemClock
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper's clock on by the given time. */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper's clock on in small steps until the condition holds; the time taken. */
fun advanceUntil(condition: () -> Boolean): Long {
    val start = SystemClock.uptimeMillis()
    while (!condition()) {
        assertTrue(SystemClock.uptimeMillis() - start < 60_000)
        advance(50)
    }
    return SystemClock.uptimeMillis() - start
}
