/*
 * Theme state variant that wraps a SuccessModel for a logout success.
 */
package app.taltavan.ui.themes

import app.taltavan.data.model.SuccessModel

data class LogOutSuccess(val data: SuccessModel) : ThemeState()
