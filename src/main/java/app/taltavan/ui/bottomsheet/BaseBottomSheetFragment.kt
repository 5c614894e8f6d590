package app.taltavan.ui.bottomsheet

import android.content.Context
import app.taltavan.App
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The one base of the app's bottom sheets: the sheet's @Inject fields are filled on attach. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onAttach(context: Context) {
        App.getInstance().component.inject(this)
        super.onAttach(context)
    }
}
