/*
 * Shows the profile tab by inflating ProfileTabBinding when the view is created and dropping it
 * when the view is destroyed, so the binding never outlives the fragment's view.
 */
package app.taltavan.ui.home.profileTabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.databinding.ProfileTabBinding

class ProfileTabFragment : Fragment() {

    private var _binding: ProfileTabBinding? = null

    /**
     * Valid only from onCreateView until onDestroyView clears _binding; reading it outside that span
     * throws NullPointerException.
     */
    private val binding: ProfileTabBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = ProfileTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // instance is kept.
        _binding = null
    }

fun setData(data: String){

}
}
