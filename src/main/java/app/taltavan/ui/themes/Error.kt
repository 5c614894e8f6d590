/*
 * Theme state variant that carries an error message string.
 */
package app.taltavan.ui.themes

data class Error(val message: String) : ThemeState()
