/*
 * Looks up a user by a numeric id typed into a text field and shows the result as a tappable card.
 * A search click asks UserViewModel to load that user and shows a progress bar. observeEvent
 * collects userInfoLiveData and either fills the card or reports that nothing was found, hiding
 * the progress bar in both cases. Tapping the card opens a streamer or user detail screen,
 * depending on the loaded user's streamer flag.
 */
package app.taltavan.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.StringRes
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.User
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.login.BaseActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.ActivitySearchUserBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchUserActivity : BaseActivity<ActivitySearchUserBinding>() {
    private val viewModel: UserViewModel by viewModels()

    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivitySearchUserBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvent()
        onClick()
    }

    private fun onClick() {
        binding.btnS.setOnClickListener {
            onSearchClick(it)
        }
    }

    private fun onSearchClick(view: View) {
        try {
            if (binding.userId.text.toString().isEmpty()){
                toast("Search id required")
                return
            }
            // Text that is not a number or is out of range, such as "12a", makes toLong throw, and
            // the catch below turns that into an error toast without calling the ViewModel.
            val userId = binding.userId.text.toString().toLong()

            viewModel.getSearchedUserInfo(userId)
            binding.progressBar2.visibility = View.VISIBLE
        } catch (e: Exception) {
            toast("Error: " + e)
        }
    }

    private fun showUserData(user: User) {
        // Streamers get their profile image and the yes string; other users get their avatar image
        // and the no string.
        binding.streamer.text = if (user.streamer) {
            Glide.with(this).load(user.profile).into(binding.avatar)
            getString(StringRes.yes)
        } else {
            Glide.with(this).load(user.avatar).into(binding.avatar)
            getString(StringRes.no)
        }
        binding.userName.text = user.name

        binding.searchedUserResultView.visibility = View.VISIBLE
        binding.progressBar2.visibility = View.GONE
        // The listener is replaced on each result, so a tap always opens the user shown most
        // recently.
        binding.searchedUserResultView.setOnClickListener {
            onUserResultClick(user, it)
        }
    }

    private fun onUserResultClick(user: User, view: View) {
        // The two detail screens receive the id under different extra keys, "id" and "userId".
        if (user.streamer) {
            Intent(this, StreamerDetailActivity::class.java).apply {
                putExtra("id", user.id)
                startActivity(this)
            }
        } else {
            Intent(this, UserDetailsActivity::class.java).apply {
                putExtra("userId", user.id)
                startActivity(this)
            }
        }
    }

    private fun observeEvent() = lifecycleScope.launch {
        /**
         * Get Searched User Result
         */
        viewModel.userInfoLiveData.collect {
            if (it != null) {
                showUserData(it)
            } else {
                toast("Error: User not found")
                binding.progressBar2.visibility = View.GONE
            }
        }

    }
}
