package app.taltavan.ui.iconpack

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares no overrides, so all behaviour comes from AppCompatActivity.
 */
class AssetPackActivity : AppCompatActivity() {

    companion object
}
