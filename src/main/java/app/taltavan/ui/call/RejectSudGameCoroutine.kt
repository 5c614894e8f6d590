/*
 * Rejects a game through the repository, posting LudoGameSuccess on success or GameFailure with
 * the error message on failure.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.ApiSuccess
import app.taltavan.ui.user.games.common.GameType

fun CallViewModel.rejectSudGameCoroutine(gameId: Long, gameType: GameType) = launchIO {
        // Without video details, nothing is requested and no event is posted.
        if (videoDetails == null) return@launchIO
        val result = callRepository.rejectSudGame(gameId, gameType)
        when (result) {
            is ApiSuccess -> {
                _callEvent.value = LudoGameSuccess(null, false, false)
            }
            else -> {
                result.message?.let {
                    _callEvent.value = GameFailure(it)
                }
            }
        }
    }
