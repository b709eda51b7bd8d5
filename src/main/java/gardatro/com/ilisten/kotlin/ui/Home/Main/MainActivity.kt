/*
 * Hosts four tab fragments that are created once and switched by hiding and showing them, above a
 * mini player bar that mirrors playback state from PlayManager. On resume the activity registers
 * itself as PlayManager.mainActivity, clears that on pause, reloads the last played item and
 * handles any pending companion intentObject. MusicManageListener callbacks update the bar's
 * cover, titles, progress and play/pause icon. The PlayPauseView callbacks play() and pause() call
 * back into PlayManager, binding the service first when it is not running. The last-played fields
 * albumID, position and the custom or offline flags are filled by the loadLastData observer and
 * read by play(), onConnecting() and musicBarClick().
 */
package gardatro.com.ilisten.kotlin.ui.Home.Main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import coil.load
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityMainsBinding
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.service.PlayService
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.ui.History.MyListenFragment
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.HomeFragment
import gardatro.com.ilisten.kotlin.ui.Home.TagMore.TagMoreActivity
import gardatro.com.ilisten.kotlin.ui.Player.MusicManageListener
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Player.PlayViewModel
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure
import gardatro.com.ilisten.kotlin.ui.Search.SearchFragment
import gardatro.com.ilisten.kotlin.ui.Setting.SettingFragment
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.LastAlbumStorage
import gardatro.com.ilisten.kotlin.util.PlayPauseView
import gardatro.com.ilisten.kotlin.util.SFEvent

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), PlayPauseView.OnPlayPauseListener,
	MusicManageListener {
	/**
	 * Required by MusicManageListener and does nothing here.
	 */
	override fun currentPauseSong() {}

	/**
	 * Activity-scoped view model that supplies the last-played data, album loading state and login
	 * results observed below.
	 */
	private val viewModel: PlayViewModel by viewModels()
	private lateinit var binding: ActivityMainsBinding

	/**
	 * Each fragment is created once with the activity and kept. setNav adds all four, and
	 * switching tabs only hides and shows them, so each one keeps its state.
	 */
	private val homeFragment = HomeFragment()
	private val listenFragment = MyListenFragment()
	private val searchFragment = SearchFragment()
	private val settingFragment = SettingFragment()
	/**
	 * The fragment to hide on the next tab switch. It starts as home because setNav leaves only
	 * home shown.
	 */
	var active : Fragment = homeFragment

	/**
	 * An empty value marks a custom list or no stored album. In that case play, pause and
	 * musicBarClick open the hot list in TagMoreActivity instead of playing.
	 */
	private lateinit var albumID : String
	private var position : Int = 0
	/**
	 * Offset read in play() before the service is bound. onConnecting seeks to it and then sets it
	 * back to null, so it is applied once.
	 */
	private var lastTimeLine : Long? = null
	private var isCustomTrack : Boolean = false
	private var customListString : String? = null
	private var isOfflineList : Boolean = false

	override fun onPause() {
		super.onPause()
		// Pairs with the assignment in onResume, so PlayManager only holds this activity while it
		// is in the foreground.
		PlayManager.mainActivity = null
	}

	override fun onResume() {
		super.onResume()
		// Runs on every return so the bar shows whatever was played elsewhere. checkIntent runs
		// again here so a payload set while the activity already existed is still handled.
		viewModel.loadLastData()
		PlayManager.mainActivity=this
		checkIntent()
	}

	override fun onNetworkConnected() {
		binding.netStatusBarTop.visibility = View.GONE
		// Retries login when the logined flag is still false. The observers in onCreate set it on
		// success.
		if (!SplashActivity.logined) viewModel.againLogin()
	}

	override fun onNetworkDisConnected() {
		binding.netStatusBarTop.visibility = View.VISIBLE
	}

	override fun onServiceConnect() {

	}

	override fun onBufferingUpdate(mediaPlayer: SimpleExoPlayer?, percent: Int) {

	}

	override fun onPrepared() {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMainsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setWindowInsets(binding.root, navigationPadding = true)
		setView()
		setNav()
		checkIntent()
		// The offline banner follows the default network.
		connectivityManager.registerDefaultNetworkCallback(networkCallback)
		// Keeps the bar's button in step with play state changes reported from PlayActivity.
		PlayActivity.OnPlayStatusChanged = { isPlaying -> if (isPlaying) binding.playPause.pause() else binding.playPause.play()}

		// Success from either guest or normal login sets the shared flag that onNetworkConnected
		// checks. Loading and error states are ignored.
		viewModel.guestlogindata.observe(this) {
			when (it) {
				is ApiState.Success -> {
					SplashActivity.logined = true
				}
				else -> {}
			}
		}
		viewModel.logindata.observe(this) {
			when (it) {
				is ApiState.Success -> {
					SplashActivity.logined = true
				}
				else -> {}
			}
		}
	}

	private fun setNav(){
		val navView: BottomNavigationView = binding.navView

		// Tags 1 to 4 are added in reverse order with all but home hidden, so home is the only
		// visible fragment at start.
		supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_activity_main, settingFragment,"4").hide(
			settingFragment).commit()
		supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_activity_main, searchFragment,"3").hide(
			searchFragment).commit()
		supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_activity_main, listenFragment,"2").hide(
			listenFragment).commit()
		supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_activity_main, homeFragment,"1").commit()

		// Each tab hides the active fragment, shows its own and becomes active. The music bar is
		// hidden only on settings. Returning true marks the item selected.
		navView.setOnItemSelectedListener {
			when (it.itemId) {
				R.id.item_home -> {
					binding.layoutMusicBar.visibility = View.VISIBLE
					supportFragmentManager.beginTransaction().hide(active).show(homeFragment).commit()
					active = homeFragment
				}
				R.id.item_search -> {
					binding.layoutMusicBar.visibility = View.VISIBLE
					supportFragmentManager.beginTransaction().hide(active).show(searchFragment).commit()
					active = searchFragment
				}
				R.id.item_mylisten -> {
					binding.layoutMusicBar.visibility = View.VISIBLE
					supportFragmentManager.beginTransaction().hide(active).show(listenFragment).commit()
					active = listenFragment
				}
				R.id.item_setting -> {
					binding.layoutMusicBar.visibility = View.GONE
					supportFragmentManager.beginTransaction().hide(active).show(settingFragment).commit()
					active = settingFragment
					// Settings reloads its data each time it is shown, because the fragment
					// instance is never recreated.
					settingFragment.reloadData()
				}
			}
			true
		}
	}

	private fun setView() {
		// Registered under the key that onDestroy removes. A ClearData message titled LiveDataBus
		// resets the bar's progress to zero.
		SFEvent.register("MainActivity") { title, content ->
			when {
				title == "LiveDataBus" && content == "ClearData" -> binding.pbCurSong.progress = 0
			}
		}
		viewModel.loadLastData.observe(this) {
			binding.imgCurSong.load(it.cover)
			binding.txtCurSong.text = it.track_name
			binding.txtCurAlbum.text = it.album_name
			binding.txtCurAlbum.isSelected = true
			binding.txtCurSong.isSelected = true
			position = it.position
			// For a custom list, albumID becomes empty and the list is kept as customListString.
			// Otherwise album_id is asserted non-null and the custom and offline flags are cleared.
			if (it.isCustomTrack) {
				albumID = ""
				isCustomTrack = true
				isOfflineList = it.isOfflineList
				customListString = it.customTracks
			}
			else {
				albumID = it.album_id!!
				isCustomTrack = false
				isOfflineList = false
			}
		}
		binding.playPause.setOnPlayPauseListener(this)
		binding.layoutMusicBar.setOnClickListener { musicBarClick() }

		// The button is disabled while album data loads and re-enabled on success, when the stored
		// album plays from its stored position. Other states leave it unchanged.
		viewModel.albumdata.observe(this) {
			when (it) {
				is ApiState.Success -> {
					binding.playPause.setEnable(true)
					PlayManager.playMusic(albumID, it.item.albumData, position / 10 + 1, position % 10, true)
				}
				is ApiState.Loading -> {
					binding.playPause.setEnable(false)
				}
				else -> {}
			}
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		val navController = findNavController(R.id.nav_host_fragment_activity_main)
		return navController.navigateUp()
	}

	private var lastExitTime: Long = 0

	/**
	 * Back is consumed on every action, but only the first non-repeated ACTION_DOWN counts.
	 * lastExitTime starts at 0, so the first press always shows the toast. For example, with a
	 * second press 1500 ms later the gap is not over 2000, so the service is stopped and the
	 * activity finishes. A press 2500 ms later shows the toast again instead.
	 */
	override fun dispatchKeyEvent(event: KeyEvent): Boolean {
		if (event.keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
				if (System.currentTimeMillis() - lastExitTime > 2000) {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show()
					lastExitTime = System.currentTimeMillis()
				}
				else {
					PlayManager.musicService?.onStop()
					finish()
				}
			}
			return true
		}
		return super.dispatchKeyEvent(event)
	}

	override fun onAlbumCompletion() {
		binding.playPause.pause()
	}

	override fun onPlayerResume() {

		// Refreshes the cover and titles from the current track, if there is one, before switching
		// the icon.
		if (PlayerConfigure.currentTrack != null) currentPlay(PlayerConfigure.currentTrack!!)
		binding.playPause.play()
	}

	override fun onPlayerPause() {
		if (binding.playPause.isPlaying) binding.playPause.pause()
	}

	/**
	 * Runs after the service connects. With no current track, the last album is loaded, and the
	 * stored offset applied, only when this activity is on top of the task. Otherwise playback
	 * simply resumes.
	 */
	override fun onConnecting() {
		if (PlayerConfigure.currentTrack == null) {
			if (getTopActivity(this) == "gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity"){
				viewModel.getAlbumData(albumID, position, true)
				if (lastTimeLine != null) {
					PlayManager.seekTo(lastTimeLine!!)
					lastTimeLine = null
				}
			}
		}
		else
			PlayManager.start()
	}

	override fun onPlayerError(error_msg: String?) {
		if (binding.playPause.isPlaying){
			binding.playPause.pause()
			PlayManager.pause()
		}
	}

	override fun showVipPage() {
		if (binding.playPause.isPlaying) binding.playPause.pause()
	}

	override fun currentPlay(songEntity: AlbumTrack) {
		binding.txtCurAlbum.text = songEntity.album_name ?: ""
		binding.imgCurSong.load(songEntity.album_image)

		binding.txtCurSong.text = songEntity.track_name
	}

	override fun onProgress(progress: Int, duration: Long) {
		// The max is reset on each update, so a new track's duration rescales the bar.
		binding.pbCurSong.progress = progress
		binding.pbCurSong.max = duration.toInt()
	}

	override fun play() {
		// With no running service, play only stores the last album id and offset and binds the
		// service, and onConnecting starts playback afterwards. With the service running, a custom
		// list starts at once, an empty albumID opens the hot list, and anything else starts.
		if (!isMyServiceRunning(PlayService::class.java)) {
			val data = LastAlbumStorage.loadAlbum()
			// Falls back to 0 when no offset was saved.
			lastTimeLine = EasyDataStore.getData("last_timeline", 0L)
			albumID = data.album_id ?: ""

			PlayManager.bindPlayService(this)
		}
		else {
			if (isCustomTrack) {
				PlayManager.start()
				return
			}
			if (albumID == "") {
				val intent = Intent(this, TagMoreActivity::class.java)
				intent.putExtra("Song_id", "hot")
				intent.putExtra("Song_title", "為您推薦")
				startActivity(intent)
				return
			}
			PlayManager.start()
		}


	}

	override fun pause() {
		// Uses the same branch order as play(), so an empty albumID also opens the hot list here.
		if (isCustomTrack) {
			PlayManager.pause()
			return
		}
		if (albumID == "") {
			val intent = Intent(this, TagMoreActivity::class.java)
			intent.putExtra("Song_id", "hot")
			intent.putExtra("Song_title", "為您推薦")
			startActivity(intent)
			return
		}
		PlayManager.pause()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Unregisters the SFEvent listener from setView and releases the service binding.
		SFEvent.remove("MainActivity")
		PlayManager.unbindService()
		connectivityManager.unregisterNetworkCallback(networkCallback)
	}

	private val connectivityManager by lazy { getSystemService(ConnectivityManager::class.java) }
	private val networkCallback = object : ConnectivityManager.NetworkCallback() {
		override fun onAvailable(network: Network) { runOnUiThread { onNetworkConnected() } }
		override fun onLost(network: Network) { runOnUiThread { onNetworkDisConnected() } }
	}

	private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
		val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		// Matches by fully qualified class name against every running service.
		for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.name == service.service.className) {
				return true
			}
		}
		return false
	}

	private fun getTopActivity(context: Context) : String {
		val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val rti = am.getRunningTasks(1)
		// Class name of the top activity in the most recent task, which onConnecting compares
		// against this activity's name.
		return rti[0].topActivity!!.className
	}

	private fun checkIntent(){
		val uid = intentObject?.uid
		val tid = intentObject?.tid
		val pos = intentObject?.pos

		// A uid together with a tid opens PlayActivity at that track, while a uid alone opens the
		// album page. The object is cleared afterwards so later resumes do not reopen it.
		if (!uid.isNullOrEmpty()){
			Log.d("checkIntent", "uid=$uid")
			if (!tid.isNullOrEmpty()){
				Log.d("checkIntent", "tid=$tid pos=$pos")
				val intent = Intent(this, PlayActivity::class.java)
				intent.putExtra("album_id", uid)
				intent.putExtra("track_uid", tid)
				intent.putExtra("position", pos)
				intent.putExtra("notification", "DynamicLinks")
				startActivity(intent)
			}else{
				val intent = Intent(this, AlbumContentActivity::class.java)
				intent.putExtra("Song_id", uid)
				startActivity(intent)
			}
			clearIntentObject()
		}
		else{
			Log.d("checkIntent", "shareAlbumId=$uid")
		}
	}

	private fun musicBarClick(){
		// With no current track, the bar reopens the stored session: an offline list, a favorite
		// list, the hot list when albumID is empty, or the stored album at its position. With a
		// current track, it uses PlayerConfigure's album and position.
		if (PlayerConfigure.currentTrack == null) {
			if (isOfflineList) {
				val intent = Intent(this, PlayActivity::class.java)
				intent.putExtra("position", position)
				intent.putExtra("offline_intent_list", customListString)
				intent.putExtra("notification", "offline_intent")
				startActivity(intent)
			}
			else if (isCustomTrack) {
				val intent = Intent(this, PlayActivity::class.java)
				intent.putExtra("position", position)
				intent.putExtra("favorite_intent_list", customListString)
				intent.putExtra("notification", "favorite_intent")
				startActivity(intent)
			}
			else {

				if (albumID == "") {
					val intent = Intent(this, TagMoreActivity::class.java)
					intent.putExtra("Song_id", "hot")
					intent.putExtra("Song_title", "為您推薦")
					startActivity(intent)
				}
				else {
					val intent = Intent(this, PlayActivity::class.java)
					intent.putExtra("actionFrom", true)
					intent.putExtra("position", position)
					intent.putExtra("album_id", albumID)
					startActivity(intent)
				}
			}
		}
		else {
			if (isOfflineList) {
				val intent = Intent(this, PlayActivity::class.java)
				intent.putExtra("position", position)
				intent.putExtra("offline_intent_list", customListString)
				intent.putExtra("notification", "offline_intent")
				startActivity(intent)
			}
			else {
				// For example, currentPosition 3 on page 2 gives 3 + (2 - 1) * 10 = 13.
				val intent = Intent(this, PlayActivity::class.java)
				// absolute track index, with pages of 10 tracks
				intent.putExtra(
					"position",
					PlayerConfigure.currentPosition + (PlayerConfigure.currentPage - 1) * 10
				)
				intent.putExtra("album_id", PlayerConfigure.albumUid)
				startActivity(intent)
			}
		}
	}
	/**
	 * Holds the pending payload that checkIntent reads and clears. Because it lives in the
	 * companion, it outlives any single activity instance.
	 */
	companion object{
		var intentObject : IntentObject? = null
		fun clearIntentObject(){
			intentObject = null
		}
	}
}
