/*
 * Renders a LanguageParent as a row of chips in languageGroupList, one chip per language response.
 * bind empties the container and then inflates, styles and adds each chip. Each chip's click
 * handler flips its response's isSelected flag, restyles the chip and reports the chip id and new
 * state through the adapter's itemClickCallBack. Selection lives on the response objects, so a
 * later bind redraws whatever the user toggled.
 */
package app.taltavan.adapters

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.taltavan.ColorRes
import app.taltavan.LayoutIds
import app.taltavan.data.model.LanguageParent
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.LanguageChipBinding
import com.google.android.material.chip.Chip
import androidx.recyclerview.widget.RecyclerView

class LanguageChipViewHolder(
    private val adapter: LanguageAdapter,
    private val binding: LanguageChipBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(languageParent: LanguageParent) {
        // Recycled holders would otherwise keep the chips of the previous bind and add duplicates.
        binding.languageGroupList.removeAllViews()
        for (response in languageParent.languageResponses) {
            val inflater = LayoutInflater.from(binding.root.context)
            val chip =
                inflater.inflate(LayoutIds.item_chip_bg, null, false) as Chip
            // Only the "All" entry shows its bare name; for example, "French" with native name
            // "Français" becomes "French (Français)".
            val language = if (response.language == "All") {
                response.language
            } else {
                "${response.language} (${response.nativeName})"
            }
            chip.text = language
            // The chip id is the response id, which is the value sent to the click callback.
            chip.id = response.id
            chip.isClickable = true

            chip.shapeAppearanceModel =
                chip.shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes(46f)
                    .build()

            val chipLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            // setMargins takes raw pixels, so these gaps are not scaled by screen density.
            chipLayoutParams.setMargins(
                0,
                8,
                16,
                8
            ) // Adjust margins as per your design
            chip.layoutParams = chipLayoutParams

            // Unselected chips keep whatever look the inflated layout gives them; only selected
            // ones are recoloured here.
            if (response.isSelected) {
                chip.setChecked(true)
                chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                chip.setTextColor( Color.WHITE)
            }

            chip.setOnClickListener { view -> onChipClick(response, chip, adapter, view) }
            binding.languageGroupList.addView(chip)
        }
    }

    companion object {
        private fun onChipClick(
            response: LanguageResponse, chip: Chip, adapter: LanguageAdapter, view: View
        ) {
            // The flag is changed on the shared response object, so the toggle survives rebinding.
            response.isSelected = !response.isSelected
            chip.isChecked = response.isSelected

            if (response.isSelected) {
                chip.setChipBackgroundColorResource(ColorRes.colorPrimary)
                chip.setTextColor( Color.WHITE)
                adapter.itemClickCallBack?.onItemClick(response.id, true)
                Log.d("API CALLING COUNT", "true")
            } else {
                chip.setChipBackgroundColorResource(ColorRes.blue_grey_50)
                chip.setTextColor( Color.BLACK)
                adapter.itemClickCallBack?.onItemClick(response.id, false)
                Log.d("API CALLING COUNT","false")

            }


        }
    }
}
