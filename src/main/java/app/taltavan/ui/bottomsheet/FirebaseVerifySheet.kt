package app.taltavan.ui.bottomsheet

/**
 * The number check when the config picks Firebase's phone verification (FIREBASE_OTP). Firebase
 * phone auth is not served here: the code comes from the server, as in VerifyNumberSheet.
 */
class FirebaseVerifySheet : VerifyNumberSheet() {
    interface Listener : VerifyNumberSheet.Listener

    companion object {
        fun newInstance(): FirebaseVerifySheet = FirebaseVerifySheet()
    }
}
