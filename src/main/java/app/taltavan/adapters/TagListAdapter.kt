/*
 * Shows a list of tags given at construction, reusing TagHolder for layout and binding. The
 * adapter never changes the list or sends notifications, and reads it as given on each count and
 * bind.
 */
package app.taltavan.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.Explore
import app.taltavan.data.model.TagMappingDto

/** The explore screen's tags; a tap opens the tag's listing through onTagSelected. */
class TagListAdapter(
    private val tags: List<TagMappingDto>,
    private val explore: Explore,
    private val onTagSelected: (TagMappingDto) -> Unit,
) : RecyclerView.Adapter<TagHolder>() {
    override fun getItemCount() = tags.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagHolder.create(parent)
    override fun onBindViewHolder(holder: TagHolder, position: Int) = holder.bind(tags[position], onTagSelected)
}
