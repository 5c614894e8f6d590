/*
 * Shows another user's profile, taken from the userId intent extra, and lets the viewer follow
 * them, message them or start a video call. refresh() asks UserViewModel for the details, and
 * showUserdata fills the views and wires the message and call buttons from the returned User. A
 * map appears only when the user has nonzero coordinates and the SHOW_USER_LOCATION preference is
 * true: setUpMap requests the map asynchronously, and onMapReady fits the camera to a square
 * around lat and lon. Two flags, the companion resume and the private resumeScreen, make onResume
 * reload the profile.
 */
package app.taltavan.ui.user

import app.taltavan.ui.login.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.ColorRes
import app.taltavan.DrawableRes
import app.taltavan.IdResources
import app.taltavan.StringRes
import app.taltavan.common.utils.UserRole
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.User
import app.taltavan.ui.bottomsheet.UserMoreBottomSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chatNew.ChatActivity
import app.taltavan.ui.home.HomeConstants
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.UserDetailsActivityBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.sqrt

@AndroidEntryPoint
class UserDetailsActivity : BaseActivity<UserDetailsActivityBinding>(),
    OnMapReadyCallback {

    /**
     * Null until onMapReady delivers the map.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Filled from the user data in showUserdata before setUpMap runs, so onMapReady reads current
     * values; 0.0 means no location.
     */
    private var lat = 0.0
    private var lon = 0.0
    var mapFragment: SupportMapFragment? = null


    private val viewModel: UserViewModel by viewModels()

    companion object {
        // Process-wide flag: when true, the next onResume reloads the profile and clears it.
        var resume = false
    }

    /**
     * When true, onResume reloads the profile and clears both flags.
     */
    private var resumeScreen = false


    // Square bounds whose corners lie radiusKm * sqrt(2) away from the center
    private fun calculateBounds(center: LatLng, radiusKm: Double): LatLngBounds {
        // Example: radiusKm 50 gives 50 × 1000 × 1.4142 ≈ 70711 m; offsetting that far at headings
        // 225° (southwest) and 45° (northeast) puts each corner about 50 km south and west, or
        // north and east, of the center, so the box is about 100 km on a side.
        val distanceFromCenterToCorner = radiusKm * 1000.0 * sqrt(2.0)
        val southwestCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0)
        val northeastCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0)
        return LatLngBounds(southwestCorner, northeastCorner)
    }


    private fun observeEvent() = lifecycleScope.launch {
        viewModel.observeUserEvents(this@UserDetailsActivity)
    }

    private fun onClicks() {
        // Defaults to 0 when the extra is absent; the follow listener captures this value once.
        val userId = intent.getLongExtra("userId", 0L)
        binding.back.setOnClickListener {
            finish()
        }
        binding.more.setOnClickListener {
            // Passes viewModel.userModel as it stands at the moment of the click.
            val userMoreBottomSheet = UserMoreBottomSheet(viewModel.userModel)
            if (!userMoreBottomSheet.isAdded && !userMoreBottomSheet.isVisible)
                userMoreBottomSheet.show(
                    supportFragmentManager,
                    userMoreBottomSheet.tag
                )
        }
        binding.followBtn.setOnClickListener {
            // The current button label decides follow or unfollow, and the label is switched
            // before the request is sent.
            if (binding.followBtn.text == getString(StringRes.plus_follow)) {
                binding.followBtn.text = getString(StringRes.plus_following)
                viewModel.followUser(true, userId)
            } else {
                binding.followBtn.text = getString(StringRes.plus_follow)
                viewModel.followUser(false, userId)
            }

        }
    }

    /**
     * Reads userId from the current intent on each call, so reloads always target the same user.
     */
    fun refresh() {
        val userId = intent.getLongExtra("userId", 0L)
        viewModel.getUserDetailsForStreamer(userId)

    }

    private fun setUpMap() {
        binding.mapContainer.visibility = View.VISIBLE
        // The cast is nullable, so a missing fragment gives null and no map callback.
        mapFragment = supportFragmentManager.findFragmentById(IdResources.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * The message button opens the existing chat when chatId is set; otherwise it asks the view
     * model to send a greeting.
     */
    fun showUserdata(userData: User) {
        binding.messageBtn.setOnClickListener {
            if (userData.chatId != null) {
                // The chat context is stored in App fields before ChatActivity starts, since no
                // extras are passed to it.
                App.chatId = userData.chatId.toLong()
                App.profile = userData.avatar
                App.chatTitle = userData.name ?: ""
                startActivity(Intent(this, ChatActivity::class.java))
            } else {
                viewModel.sendHiStreamerMessage(userData)
            }
        }
        when {
            userData.currentUserFollowingThisUser -> binding.followBtn.text =
                getString(StringRes.plus_following)

            else -> binding.followBtn.text = getString(StringRes.plus_follow)
        }
        binding.userId.text = userData.id.toString()
        // The label and icon follow the same chatId check as the message click handler.
        if (userData.chatId == null) {
            binding.btnText.text = getText(StringRes.say_hi)
            binding.messagePic.isGone = true
        } else {
            binding.btnText.text = getText(StringRes.message)
            binding.messagePic.isVisible = true
        }
        if (userData.vip) {
            binding.tag.visibility = View.VISIBLE
            binding.tag.text = getString(StringRes.vip)
        } else {
            binding.tag.isGone = true
        }
        if (userData.levelName != null) {
            binding.levelParent.visibility = View.VISIBLE
            // Example: levelName "5" shows "Lvl 5".
            binding.userLevel.text = "Lvl ${userData.levelName}"
        } else {
            binding.levelParent.isGone = true
        }
        // A streamer viewer gets the avatar loaded only for profiles whose userType is not "USER";
        // other viewers always get it.
        if (HomeConstants.isStreamer()) {
            if (userData.userType != "USER")
                Glide.with(this@UserDetailsActivity)
                    .load(userData.avatar)
                    .into(binding.avatar)
        } else {
            Glide.with(this@UserDetailsActivity)
                .load(userData.avatar)
                .into(binding.avatar)
        }
        binding.userName.text = userData.name
        // Any gender value other than "MALE", including null, shows the female icon.
        if (userData.gender == "MALE") {
            binding.genderImage.setImageResource(DrawableRes.male)
        } else {
            binding.genderImage.setImageResource(DrawableRes.female)
        }
        binding.userAge.text = userData.age.toString()

        // Online takes precedence over busy, so a user flagged as both shows as online.
        if (userData.online) {
            binding.userStatus.text = getString(StringRes.online)
            binding.userStatusIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.green))
        } else if (userData.busy) {
            binding.userStatus.text = getString(StringRes.busy)
            binding.userStatusIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.red))
        } else {
            binding.userStatus.text = getString(StringRes.offline)
            binding.userStatusIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.black_40))
        }

        binding.videoCallBtn.setOnClickListener {
            // The call is always started with the STREAMER role, whatever the viewed user's type.
            CallActivity.userCall(
                context = this,
                userId = userData.id,
                profilePic = userData.avatar,
                name = userData.name,
                userRole = UserRole.STREAMER
            )
        }

        binding.earnings.text = userData.streamerEarningFromThisUser.toString()
        binding.myFollower.text =
            if (userData.thisUserFollowingCurrentUser) getString(StringRes.yes) else getString(
                StringRes.no
            )
        binding.myRefer.text =
            if (userData.currentUserReferredThisUser) getString(StringRes.yes) else getString(
                StringRes.no
            )
        // Null coordinates become 0.0.
        lat = userData.lat ?: 0.0
        lon = userData.lon ?: 0.0
        // A location with either coordinate exactly 0.0 counts as absent, and the map stays
        // hidden.
        if (lat != 0.0 && lon != 0.0) {
            if (SharedPref.getBoolean(this, "SHOW_USER_LOCATION")){
                setUpMap()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeEvent()
        refresh()
        onClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The remaining lifecycle callbacks are forwarded to the map fragment in the same way.
        mapFragment?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapFragment?.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        Timber.e("lat: $lat , lon: $lon")
        // A 50 km radius gives a square roughly 100 km across, fitted with 100 px padding once the
        // map is laid out (bounds need its size).
        val areaBounds = calculateBounds(LatLng(lat, lon), 50.0)
        val cu = CameraUpdateFactory.newLatLngBounds(areaBounds, 100)
        googleMap.setOnMapLoadedCallback { this.googleMap?.moveCamera(cu) }
    }

    override fun onPause() {
        super.onPause()
        mapFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
        // Each flag triggers its own reload, so two reloads run when both are set.
        if (resume) {
            refresh()
            resume = false
        }
        if (resumeScreen) {
            refresh()
            resume = false
            resumeScreen = false
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): UserDetailsActivityBinding =
        UserDetailsActivityBinding.inflate(layoutInflater)
}
