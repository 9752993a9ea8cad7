/*
 * Each factory wraps one XCVideoPlayer call in an anonymous TokenRefreshListener whose loadAgain
 * invokes it on the player passed in. The track, speed and file factories are identical and all go
 * through makeDogListener, which captures type and code when the listener is made, so a replay
 * repeats exactly the makeDog request that was made.
 */
package com.xc.august.smart.widge

import com.xc.august.smart.utils.TokenRefreshListener

// Header listeners of the player's dog commands: after a token refresh each command runs again.

internal fun dogActListener(player: XCVideoPlayer) = object : TokenRefreshListener() {
    override fun loadAgain() = player.dogAct()
}

internal fun dogCtrlListener(player: XCVideoPlayer) = object : TokenRefreshListener() {
    override fun loadAgain() = player.dogCtrl()
}

internal fun dogVibrationListener(player: XCVideoPlayer) = object : TokenRefreshListener() {
    override fun loadAgain() = player.dogVibration()
}

internal fun makeDogTrackListener(player: XCVideoPlayer, type: Int, code: Int) = makeDogListener(player, type, code)

internal fun makeDogSpeedListener(player: XCVideoPlayer, type: Int, code: Int) = makeDogListener(player, type, code)

internal fun makeDogFileListener(player: XCVideoPlayer, type: Int, code: Int) = makeDogListener(player, type, code)

private fun makeDogListener(player: XCVideoPlayer, type: Int, code: Int) = object : TokenRefreshListener() {
    override fun loadAgain() = player.makeDog(type, code)
}
