/*
 * Presents a choice of sign-in routes and funnels every successful identity into LoginViewModel,
 * then closes with RESULT_OK. Apple, Google and Facebook identities first go through a
 * FirebaseAuth credential sign-in. ChtLoginActivity, IlistenLoginActivity and RegisterActivity run
 * as separate screens whose custom result codes decide what happens next. onCreate must build the
 * Facebook and Google clients before setLauncher registers the result launchers, and the launchers
 * must exist before any button can fire. A shared progress overlay is shown when a flow starts and
 * hidden on each failure branch or on completion, which the responsedata observer drives by
 * clearing PlayManager and finishing.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityMulitloginBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class MultiLoginActivity : Hilt_MultiLoginActivity(R.layout.activity_mulitlogin) {

    /**
     * Activity-scoped view model whose two LiveData streams are observed in onCreate; its login
     * calls are the last step of every provider flow here.
     */
    private val mViewModel: LoginViewModel by viewModels()
    private lateinit var binding: ActivityMulitloginBinding

    /**
     * These four are assigned in onCreate before setLauncher runs, because the Facebook result
     * contract is built from loginManager and callbackManager; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginManager: LoginManager
    private lateinit var callbackManager: CallbackManager
    private lateinit var mSignInClient: GoogleSignInClient
    private lateinit var gso: GoogleSignInOptions

    /**
     * Shared by the Apple, Google and Facebook flows; each one signs in to Firebase through this
     * instance before calling the view model.
     */
    private var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Holds only the most recently shown snackbar; each showSnackBar call replaces it.
     */
    private var mSnackbar: Snackbar? = null

    /**
     * All three launchers are registered in onCreate, because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private lateinit var googleSignInLauncher: ActivityResultLauncher<Intent>
    private lateinit var fBLauncher: ActivityResultLauncher<Collection<String>>
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Read permissions handed to fBLauncher; "email" is needed for the Graph request in
        // handleFacebookAccessToken to return an address.
        private val Permissions = listOf("public_profile", "email")
        // Extra key that getLoginResultFromIntent reads the Facebook LoginClient.Result from.
        const val RESULT_KEY = "com.facebook.LoginFragment:Result"
        const val RC_SIGN_IN = 9001
        // Custom result code that resultLauncher treats as a finished Cht login whose data carries
        // CHT_* extras.
        const val CHT_LOGIN = 5353
        // Custom result code meaning the sub-screen has already completed login, so this activity
        // only reports RESULT_OK and closes.
        const val ILISTEN_LOGIN = 9002

        @JvmStatic
        fun getLoginResultFromIntent(intent: Intent?): LoginClient.Result? {
            if (intent == null) {
                return null
            }
            // The SDK's class loader is set first so the Parcelable LoginClient.Result can be
            // unmarshalled; the default loader may not find that class, and reading would then
            // fail.
            intent.setExtrasClassLoader(LoginClient.Result::class.java.classLoader)
            return intent.getParcelableExtra(RESULT_KEY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both read the application context, which an activity has only from onCreate on.
        FacebookSdk.sdkInitialize(this)
        FirebaseApp.initializeApp(this)
        super.onCreate(savedInstanceState)
        // The binding root replaces the content view and is also the view that setWindowInsets
        // adjusts.
        binding = ActivityMulitloginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loginManager = LoginManager.getInstance();
        loginManager.loginBehavior.allowsCustomTabAuth()
        loginManager.loginBehavior.allowsFacebookLiteAuth()

        // Passed into the Facebook result contract in setLauncher so the SDK can process the login
        // activity's result.
        callbackManager = CallbackManager.Factory.create()

        //敲門磚
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // requestIdToken makes the returned account carry an ID token; firebaseAuthWithGoogle
        // turns it into a Firebase credential, and without it account.idToken would be null.
        mSignInClient = GoogleSignIn.getClient(this, gso)

        // Launchers are registered before click listeners are attached, so no button can call
        // launch on an uninitialised launcher.
        setLauncher()
        setBtnClickListener()
        setWindowInsets(binding.root)

        // Only Failure acts on this stream: it shows the message and hides the overlay. Success is
        // ignored because completion is driven by responsedata.
        mViewModel.logindata.observe(this) {
            when (it) {
                is ApiState.Empty -> {}
                is ApiState.Loading -> {}
                is ApiState.Failure -> {
                    showSnackBar(it.msg)
                    hideLoading()
                }
                is ApiState.Success -> {}
            }
        }

        // Success here ends the whole screen: the caller gets RESULT_OK, PlayManager is cleared
        // and the activity finishes.
        mViewModel.responsedata.observe(this) {
            when (it) {
                is ApiState.Empty -> {}
                is ApiState.Loading -> {}
                is ApiState.Failure -> {
                    showSnackBar(it.msg)
                    hideLoading()
                }
                is ApiState.Success -> {
                    hideLoading()
                    setResult(RESULT_OK)
                    PlayManager.clear()
                    finish()
                }
            }
        }
        setActionBarCenterTitle("多元登入")
    }

    private fun setBtnClickListener() {
        binding.apply {
            // Firebase runs the Apple web flow itself through startActivityForSignInWithProvider,
            // so no result launcher is involved.
            lAppleLogin.setDoubleClickListener {
                showLoading()
                val provider = OAuthProvider.newBuilder("apple.com").apply {
                    setScopes(mutableListOf("email","name"))
                    addCustomParameter("locale", "zh_TW")
                }
                val pendingResultTask = auth.startActivityForSignInWithProvider(this@MultiLoginActivity,provider.build())
                pendingResultTask
                    .addOnSuccessListener { authResult ->
                        // Sign-in successful!
                        var email: String? = null
                        var uid: String? = null
                        var displayName: String? = null
                        // Scans providerData for the apple.com entry; if two entries matched, the
                        // last one would win. With no match uid stays null, and the overlay is
                        // hidden with only a warning logged.
                        authResult.user?.providerData?.forEach {
                            if (it?.providerId == "apple.com") {
                                uid = it.uid
                                email = it.email
                                displayName = it.displayName
                            }
                        }
                        if (uid != null){
                            // The Apple uid becomes the account id, the fifth argument is an empty
                            // string, and a missing name or email is sent as "".
                            mViewModel.login(
                                this@MultiLoginActivity,
                                LoginViewModel.LoginType.Apple,
                                displayName ?: "",
                                uid!!,
                                "",
                                email ?: ""
                            )
                        }else{
                            hideLoading()
                            Log.w("MultiLogicActivity", "userIdentifier is null")
                        }
                    }
                    .addOnFailureListener {
                        // Sign-in failed...
                        hideLoading()
                        Log.w("MultiLoginActivity", "activitySignIn:onFailure", it)
                    }
            }
            // No overlay is shown here; googleSignInLauncher shows it only once a RESULT_OK result
            // arrives.
            lGoogleLogin.setDoubleClickListener {
                val signInIntent = mSignInClient.signInIntent
                googleSignInLauncher.launch(signInIntent)
            }
            // The Cht, iListen and registration screens all share resultLauncher; the result code
            // each screen returns selects the branch there.
            lChunghWaIDLogin.setDoubleClickListener {
                val intent = Intent(this@MultiLoginActivity, ChtLoginActivity::class.java)
                resultLauncher.launch(intent)
            }
            lLogin.setDoubleClickListener {
                val intent = Intent(this@MultiLoginActivity, IlistenLoginActivity::class.java)
                resultLauncher.launch(intent)
            }
            lCreateNewUser.setDoubleClickListener {
                val intent = Intent(this@MultiLoginActivity, RegisterActivity::class.java)
                resultLauncher.launch(intent)
            }
            // The overlay goes up before the Facebook screen opens; every non-OK result in
            // fBLauncher hides it again.
            lFacebookLogin.setDoubleClickListener {
                showLoading()
                fBLauncher.launch(Permissions)
            }
            //set below settings as the defult gone
            switchCht.isChecked = false
            // The flWebpre area starts hidden, and switchCht starts unchecked.
            binding.flWebpre.visibility = View.GONE
        }
    }

    private fun setLauncher() {
        googleSignInLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only RESULT_OK continues the Google flow; a cancel or any other code is just
                // logged.
                when (it.resultCode) {
                    AppCompatActivity.RESULT_OK -> {
                        showLoading()
                        val googleSignInResult = if (it?.data != null) {
                            Auth.GoogleSignInApi.getSignInResultFromIntent(it.data!!)
                        } else null

                        if (googleSignInResult != null) {
                            // A failed sign-in result, or a successful one without an account,
                            // hides the overlay without showing a message.
                            if (googleSignInResult.isSuccess) {
                                val account = googleSignInResult.signInAccount
                                if (account != null) {
                                    firebaseAuthWithGoogle(account)
                                } else {
                                    hideLoading()
                                }
                            } else {
                                hideLoading()
                            }
                        }
                    }
                    AppCompatActivity.RESULT_CANCELED -> {
                        Log.d("MultiLoginActivity", "RESULT_CANCELED")
                    }
                    else -> {
                        Log.d("MultiLoginActivity", "else -> ${it.resultCode}")
                    }
                }
            }

        fBLauncher =
            registerForActivityResult(
                loginManager.createLogInActivityResultContract(
                    callbackManager
                )
            ) {
                // The result is parsed before resultCode is checked, so the error branch can log
                // its errorMessage.
                val result = getLoginResultFromIntent(it.data)
                when (it.resultCode) {
                    AppCompatActivity.RESULT_OK -> {
                        // The token may be null here; handleFacebookAccessToken builds a
                        // credential only from a non-null token string.
                        handleFacebookAccessToken(result?.token)
                    }
                    else -> {
                        result?.errorMessage
                        hideLoading()
                        Log.d("loginManager", "onError: ${result?.errorMessage}")
                    }
                }
            }

        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any code other than CHT_LOGIN or ILISTEN_LOGIN, such as RESULT_CANCELED after a back
            // press, is ignored and this screen stays open.
            when (it.resultCode) {
                CHT_LOGIN -> {
                    showLoading()
                    // Each missing extra becomes "", so chtLogin always receives non-null
                    // strings.
                    val chtId = it.data?.getStringExtra("CHT_ID") ?: ""
                    val chtMemberId = it.data?.getStringExtra("CHT_MEMBER_ID") ?: ""
                    val chtBirthday = it.data?.getStringExtra("CHT_BIRTHDAY") ?: ""
                    val chtGender = it.data?.getStringExtra("CHT_GENDER") ?: ""
                    val chtMobile = it.data?.getStringExtra("CHT_MOBILE") ?: ""
                    val chtName = it.data?.getStringExtra("CHT_NAME") ?: ""
                    val chtNickName = it.data?.getStringExtra("CHT_NICKNAME") ?: ""
                    val chtEmail = it.data?.getStringExtra("CHT_EMAIL") ?: ""

                    // "cht" is passed as a fixed literal second argument, followed by the eight
                    // extras in the order they were read.
                    mViewModel.chtLogin(
                        this,
                        "cht",
                        chtId,
                        chtMemberId,
                        chtBirthday,
                        chtGender,
                        chtMobile,
                        chtName,
                        chtNickName,
                        chtEmail,
                    )
                }
                ILISTEN_LOGIN -> {
                    // Matches the responsedata Success branch, because IlistenLoginActivity has
                    // already finished the login itself.
                    setResult(RESULT_OK)
                    PlayManager.clear()
                    finish()
                }
            }
        }
    }

    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        // Only the Google ID token is used; the access-token argument is null.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    mViewModel.login(this@MultiLoginActivity,LoginViewModel.LoginType.Google,account.displayName ?: "",account.id ?: "","",account.email ?: "")
                } else {
                    hideLoading()
                    // If sign in fails, display a message to the user.
                    showSnackBar("Google登入失敗")
                }
            }
    }

    private fun handleFacebookAccessToken(token: AccessToken?) {
        // The credential is null when either the token or its string is null, and in that case
        // nothing further runs.
        val credential = token?.token?.let { FacebookAuthProvider.getCredential(it) }
        credential?.let {
            auth.signInWithCredential(it)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Log.d("TAG", "handleFacebookAccessToken:task.isSuccessful ")
                        // Sign in success, update UI with the signed-in user's information
                        val graphRequest = GraphRequest.newMeRequest(token) { json, _ ->
                            val currentUser = auth.currentUser
                            // The nickname comes from the Firebase user, the id from the Facebook
                            // token's userId, and the email from the Graph "me" response, each
                            // falling back to "".
                            val nickName = currentUser?.displayName ?: ""
                            val userId = token?.userId ?: ""
                            val email = json?.getString("email") ?: ""
                            mViewModel.login(
                                this,
                                LoginViewModel.LoginType.Facebook,
                                nickName,
                                userId,
                                "",
                                email
                            )
                        }

                        // The request asks only for the email field, which is the one field the
                        // callback reads.
                        val parameter = Bundle()
                        parameter.putString("fields", "email")
                        graphRequest.parameters = parameter
                        graphRequest.executeAsync()
                    } else {
                        hideLoading()
                        // If sign in fails, display a message to the user.
                        showSnackBar("FaceBook登入失敗")
                    }
                }
        }
    }

    /**
     * One overlay serves every login flow; showLoading and hideLoading only toggle the visibility
     * of its root.
     */
    private fun showLoading() {
        binding.llProgressBar.root.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.llProgressBar.root.visibility = View.GONE
    }

    private fun showSnackBar(text: String) {
        // The snackbar is anchored to android.R.id.content, so it appears over the whole window
        // content whichever view is showing.
        mSnackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT)
        mSnackbar?.show()
    }
}
