/*
 * Closes the call screen when this activity is its task's root, otherwise only finishes it.
 */
package app.taltavan.ui.call

internal fun CallActivity.closeScreenOrFinish() {
                if (isTaskRoot) {
                    closeScreen()
                } else {
                    finish()
                }
            }
