/*
 * Builds tag rows from TagMappingDto. TagHolder inflates one row with create and fills it with
 * bind, and both TagAdapter here and TagListAdapter reuse it. TagAdapter takes its rows through
 * ListAdapter submissions and matches them by tagId, so a tag whose fields change is rebound in
 * place rather than removed and inserted.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.ThemeType
import app.taltavan.data.model.TagMappingDto
import app.taltavan.databinding.ItemTagBinding
import com.bumptech.glide.Glide

/** A tag row: its icon (when it has one) and name. */
class TagHolder(val binding: ItemTagBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(tag: TagMappingDto, onClick: (TagMappingDto) -> Unit) {
        binding.tagName.text = tag.tagName
        // Visibility is set both ways on every bind because holders are recycled, so a tag without
        // an icon hides an icon left from an earlier tag.
        binding.tagIcon.visibility = if (tag.iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!tag.iconUrl.isNullOrEmpty()) Glide.with(binding.tagIcon).load(tag.iconUrl).into(binding.tagIcon)
        // The listener captures the tag bound now, so a tap reports this row's tag until the row
        // is bound again.
        binding.root.setOnClickListener { onClick(tag) }
    }

    companion object {
        fun create(parent: ViewGroup) = TagHolder(ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/** The combined theme screen's tags (top row or sidebar); a tap selects the tag. */
class TagAdapter(private val theme: ThemeType, private val onTagClick: (TagMappingDto) -> Unit) :
    ListAdapter<TagMappingDto, TagHolder>(object : DiffUtil.ItemCallback<TagMappingDto>() {
        /**
         * The same tagId means the same row; areContentsTheSame then compares the whole object
         * with equals to decide whether it needs a rebind.
         */
        override fun areItemsTheSame(oldItem: TagMappingDto, newItem: TagMappingDto) = oldItem.tagId == newItem.tagId
        override fun areContentsTheSame(oldItem: TagMappingDto, newItem: TagMappingDto) = oldItem == newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagHolder.create(parent)
    override fun onBindViewHolder(holder: TagHolder, position: Int) = holder.bind(getItem(position), onTagClick)
}
