/*
 * Asks the repository to join a Sud game. On success it reloads the game details for the video;
 * otherwise it posts a GameFailure event.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiResult
import app.taltavan.common.utils.ApiSuccess
import app.taltavan.ui.user.games.common.GameType

suspend fun CallViewModel.requestSudGameJoin(gameId: Long, gameType: GameType, videoId: Long) {
	if (videoDetails == null) return
	// If no video details are loaded, nothing is requested, and a failure with no message emits no
	// event.
	when (val result: ApiResult<*> = callRepository.joinSudGame(gameId, gameType)) {
		is ApiSuccess<*> -> {
			getSudGameDetails(videoId)
		}
		else -> _callEvent.value = GameFailure(result.message ?: return)
	}
}
