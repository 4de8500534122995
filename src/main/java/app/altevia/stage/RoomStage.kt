/*
 * Base for room stages, each of which sets view visibility on the given AlteviaRoomFragment.
 */
package app.altevia.stage

import com.mm.altevia.AlteviaRoomFragment

abstract class RoomStage(val fragment: AlteviaRoomFragment) {
    abstract fun showStartGame()
    abstract fun showSongPicker()
    abstract fun showPerformance()
    abstract fun showAlteviaStart()
    abstract fun hideGrade()
}
