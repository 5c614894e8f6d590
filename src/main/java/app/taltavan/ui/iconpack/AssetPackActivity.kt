/*
 * Defines an activity whose only added behavior is a companion helper that launches it from any
 * Context with an explicit Intent.
 */
package app.taltavan.ui.iconpack

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class AssetPackActivity : AppCompatActivity() {

    companion object {
        /** Opens the screen from the explore screen. */
        fun start(context: Context) = context.startActivity(Intent(context, AssetPackActivity::class.java))
    }
}
