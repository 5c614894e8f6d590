package app.taltavan.ui.misc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.User
import app.taltavan.databinding.ActivityBlockListBinding
import app.taltavan.databinding.BlockedByUserItemBinding
import app.taltavan.common.utils.errorReason
import app.taltavan.ui.login.BaseActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/** The users the streamer blocked, from the server; each can be unblocked. */
class BlockListActivity : BaseActivity<ActivityBlockListBinding>() {
    private val apiService get() = App.getInstance().component.apiService()
    private val users = ArrayList<User>()

    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivityBlockListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        binding.blockedList.layoutManager = LinearLayoutManager(this)
        binding.blockedList.adapter = BlockedUserAdapter()
        load()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun load() = lifecycleScope.launch {
        try {
            val response = apiService.getBlockedUsers()
            val list = response.body()
            if (!response.isSuccessful || list == null) return@launch toast(response.errorReason())
            users.clear()
            users.addAll(list)
            binding.blockedList.adapter?.notifyDataSetChanged()
            binding.emptyText.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            toast(e.message ?: "")
        }
    }

    private fun unblock(user: User) = lifecycleScope.launch {
        try {
            val response = apiService.blockUser(mapOf("userId" to user.id, "block" to false))
            if (response.isSuccessful) load() else toast(response.errorReason())
        } catch (e: Exception) {
            toast(e.message ?: "")
        }
    }

    private inner class BlockedUserAdapter : RecyclerView.Adapter<BlockedUserAdapter.Holder>() {
        inner class Holder(val item: BlockedByUserItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BlockedByUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.item.userName.text = user.name
            Glide.with(holder.item.avatar).load(user.avatar).into(holder.item.avatar)
            holder.item.unblockBtn.setOnClickListener { unblock(user) }
        }

        override fun getItemCount() = users.size
    }
}
