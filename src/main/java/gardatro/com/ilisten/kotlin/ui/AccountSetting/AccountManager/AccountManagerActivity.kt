/*
 * Shows which sign-in methods (phone account, Facebook, Google, Apple) are linked to the current
 * profile, and lets the user link them, unlink them or delete the account. Each provider flow
 * first gets an identity: Google through the activity result launcher, Facebook through
 * LoginManager, and Apple through a Firebase OAuth provider. Each then signs into Firebase and
 * passes the provider id and email to the view model's binding call. The view model's LiveData
 * states drive the loading overlay and snackbars. A successful bind or unbind clears bindList and
 * calls reloadData, whose success rebuilds the rows through setAdapter.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.AccountManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityAccmanagerBinding
import gardatro.com.ilisten.kotlin.model.entities.AccountBindingType
import gardatro.com.ilisten.kotlin.model.entities.AccountManagerBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Profile
import gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingActivity
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Setting.Login.MultiLoginActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.RegisterActivity
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.util.SFEvent

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class AccountManagerActivity : Hilt_AccountManagerActivity(R.layout.activity_accmanager) {
    private lateinit var binding: ActivityAccmanagerBinding

    private val mViewModel: AccountManagerViewModel by viewModels()

    /**
     * Row models shown by the adapter; setAdapter only refills it when it is empty, so every path
     * that needs fresh check marks clears it before calling reloadData.
     */
    private val bindList = ArrayList<AccountManagerBinding>()

    private lateinit var mAdapter: AccountManagerAdapter

    private lateinit var mSignInClient: GoogleSignInClient

    private lateinit var gso: GoogleSignInOptions

    /**
     * One launcher serves both the Google sign-in intent and RegisterActivity; its callback tells
     * them apart only by result code.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var mCallbackManager: CallbackManager

    private lateinit var loginManager: LoginManager

    /**
     * Read first after onCreate has initialized the default app, so FirebaseAuth.getInstance is
     * reached after it.
     */
    private val mAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the application context, which an activity has only from onCreate on.
        FirebaseApp.initializeApp(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAccmanagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mAdapter = AccountManagerAdapter()
        setWindowInsets(binding.root)
        // Requesting the ID token with the web client id is what makes account.idToken available
        // to firebaseAuthWithGoogle.
        gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        mSignInClient = GoogleSignIn.getClient(this, gso)

        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any other result code, such as a cancelled sign-in, is ignored and leaves the screen
            // as it was.
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    val data = it.data
                    // Every RESULT_OK is parsed as a Google sign-in result; a null result does
                    // nothing here.
                    val result =
                        if (data != null) {
                            Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                        } else {
                            null
                        }
                    if (result != null) {
                        if (result.isSuccess) {
                            val account = result.signInAccount
                            if (account != null) {
                                // Each failure branch here hides the loading overlay; on success
                                // it stays up until bindingStatus reports.
                                firebaseAuthWithGoogle(account)
                            } else {
                                hideLoading()
                            }
                        } else {
                            hideLoading()
                        }
                    }
                }
                // Result code ILISTEN_LOGIN from a launched screen closes this one and clears
                // playback
                MultiLoginActivity.ILISTEN_LOGIN -> {
                    setResult(Activity.RESULT_OK)
                    PlayManager.clear()
                    finish()
                }
            }
        }

        mViewModel.run {
            // Success carries the refreshed user profile, which rebuilds the rows.
            reloadStatus.observe(this@AccountManagerActivity) {
                when (it) {
                    is ApiState.Loading -> {
                        showLoading()
                    }
                    is ApiState.Success -> {
                        hideLoading()
                        setAdapter(it.item.profile)
                    }
                    is ApiState.Failure -> {
                        hideLoading()
                        Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                    }
                    is ApiState.Empty -> {}
                }
            }
            bindingStatus.observe(this@AccountManagerActivity) {
                when (it) {
                    is ApiState.Loading -> {
                        showLoading()
                    }
                    is ApiState.Success -> {
                        hideLoading()
                        // Emptying the list before reloadData makes the next setAdapter call
                        // recreate the rows with updated bound flags.
                        bindList.clear()
                        mViewModel.reloadData()
                    }
                    is ApiState.Failure -> {
                        // A failed bind signs out of Google and Firebase, so the session left by
                        // the provider sign-in step does not carry over to the next attempt.
                        clearUserProfile()
                        Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                        hideLoading()
                    }
                    else -> {
                    }
                }
            }
            unbindStatus.observe(this@AccountManagerActivity) {
                when (it) {
                    is ApiState.Loading -> {
                        showLoading()
                    }
                    is ApiState.Success -> {
                        hideLoading()
                        clearUserProfile()
                        bindList.clear()
                        mViewModel.reloadData()
                    }
                    is ApiState.Failure -> {
                        Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                        hideLoading()
                    }
                    is ApiState.Empty -> {}
                }
            }
            deleteActStatus.observe(this@AccountManagerActivity) {
                when (it) {
                    is ApiState.Loading -> {
                        showLoading()
                    }
                    is ApiState.Success -> {
                        hideLoading()
                        bindList.clear()
                        mViewModel.reloadData()
                        // The screen finishes first; then the settings screen is asked to close
                        // through its static callback, if one is set, and listeners receive the
                        // actDeleted event.
                        finish()
                        SettingActivity.onSettingClose?.invoke()
                        SFEvent.post("UserData", "actDeleted")
                    }
                    is ApiState.Failure -> {
                        Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                        hideLoading()
                    }
                    is ApiState.Empty -> {
                    }
                }
            }
        }
        this.setActionBarCenterTitle("帳號綁定")
    }

    /**
     * Builds the rows only when bindList is empty, but reinstalls the click listener with the
     * latest profile on every call. Detaching and reattaching the adapter makes the RecyclerView
     * rebind every row. Example: a profile with google_id set and facebook_id empty gives Mobile,
     * Facebook unchecked, Google checked, Apple, and a Delete row that is always unchecked.
     */
    private fun setAdapter(profile: Profile) {
        binding.accRecyclerviewItem.adapter = null
        val checkGoogle = profile.google_id.isNullOrEmpty().not()
        val checkFb = profile.facebook_id.isNullOrEmpty().not()
        val checkIlisten = profile.account.isNullOrEmpty().not()
        val checkApple = profile.apple_id.isNullOrEmpty().not()

        if (bindList.isEmpty()) {
            bindList.add(AccountManagerBinding(AccountBindingType.Mobile, checkIlisten))
            bindList.add(AccountManagerBinding(AccountBindingType.Facebook, checkFb))
            bindList.add(AccountManagerBinding(AccountBindingType.Google, checkGoogle))
            bindList.add(AccountManagerBinding(AccountBindingType.Apple, checkApple))
            bindList.add(AccountManagerBinding(AccountBindingType.Delete, false))
            mAdapter.submitList(bindList)
        }

        mAdapter.setOnItemClickListener(object :
            AccountManagerAdapter.OnClickListener {
            override fun onClick(position: Int) {
                // Row order is fixed by the add calls above, so the clicked position indexes
                // straight into bindList.
                when (bindList[position].bindingType) {
                    AccountBindingType.Mobile -> {
                        // The phone account cannot be unlinked: a bound account only shows a
                        // notice, and an unbound one opens registration.
                        if (profile.account.isNullOrEmpty().not()) {
                            Snackbar.make(binding.root, "已綁定", Snackbar.LENGTH_LONG).show()
                        } else {
                            ilistenBinding()
                        }
                    }
                    AccountBindingType.Facebook -> {
                        // Facebook and Google rows choose between unbind and bind by the account
                        // field, while their check marks come from the id field.
                        if (profile.facebook_account.isNullOrEmpty().not()) {
                            unbindThirtyAccountRequest(
                                AccountBindingType.Facebook,
                                profile.facebook_account ?: ""
                            )
                        } else {
                            fbBinding()
                        }
                    }
                    AccountBindingType.Google -> {
                        if (profile.google_account.isNullOrEmpty().not()) {
                            unbindThirtyAccountRequest(
                                AccountBindingType.Google,
                                profile.google_account ?: ""
                            )
                        } else {
                            googleBinding()
                        }
                    }
                    AccountBindingType.Apple -> {
                        bindingApple(profile)
                    }
                    AccountBindingType.Delete -> {
                        MaterialAlertDialogBuilder(
                            this@AccountManagerActivity,
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                        )
                            .setTitle("刪除帳號")
                            .setMessage("確定要刪除帳號？此動作無法復原")
                            .setPositiveButton("刪除") { _, _ ->
                                if (profile.water_num.isNotEmpty()) {
                                    mViewModel.deleteAccount(profile.water_num)
                                }
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                    }
                }
            }
        })
        binding.accRecyclerviewItem.adapter = mAdapter
    }

    /**
     * Asks the user to confirm before telling the view model to unbind by type.typeName; the
     * account string only appears in the message. Mobile is rejected with an exception, and the
     * callers here pass only Facebook, Google or Apple.
     */
    private fun unbindThirtyAccountRequest(type: AccountBindingType, account: String) {
        if (type == AccountBindingType.Mobile) {
            throw Exception("不支援解除綁定手機號碼")
        }

        MaterialAlertDialogBuilder(
            this,
            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
        )
            .setTitle("解除第三方綁定")
            .setMessage("確定要解除綁定${type.displayName}帳號？\n$account")
            .setPositiveButton("解除綁定") { _, _ ->
                mViewModel.unbind(type.typeName)
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * The Apple row toggles: if apple_id is present, the unbind dialog opens; otherwise a Firebase
     * OAuth sign-in with apple.com starts.
     */
    private fun bindingApple(userProfile: Profile) {
        if (userProfile.apple_id.isNullOrEmpty().not()) {
            unbindThirtyAccountRequest(AccountBindingType.Apple, userProfile.apple_account ?: "")
            return
        }
        showLoading()
        val provider = OAuthProvider.newBuilder("apple.com")
        val scopes = mutableListOf("email", "name")
        provider.setScopes(scopes)
        provider.addCustomParameter("locale", "zh_TW")

        // The loading overlay shown above stays visible until the view model's binding state
        // arrives or one of the error branches below hides it.
        val pendingResultTask = mAuth.startActivityForSignInWithProvider(this, provider.build())
        pendingResultTask
            .addOnSuccessListener {
                // providerData lists each identity linked to the Firebase user; only entries whose
                // providerId is apple.com supply the id and email.
                val providerData = it.user?.providerData
                var userId: String? = null
                var email: String? = null
                // The last Apple provider entry wins
                if (providerData != null) {
                    for (entry in providerData) {
                        if (entry?.providerId == "apple.com") {
                            userId = entry.uid
                            email = entry.email
                        }
                    }
                }
                // If the Firebase user has no Apple entry, there is nothing to bind, so the flow
                // stops with an error message.
                if (userId != null) {
                    mViewModel.binding(
                        AccountBindingType.Apple.typeName,
                        userId,
                        email ?: ""
                    )
                } else {
                    hideLoading()
                    Snackbar.make(binding.root, "登入Apple帳號發生異常", Snackbar.LENGTH_LONG)
                        .show()
                    Log.e("AccountManagerActivity", "Apple登入但是 userIdentifier 為null值")
                }
            }.addOnFailureListener {
                hideLoading()
                Log.w("AccountManagerActivity", "activitySignIn:onFailure", it)
                Snackbar.make(binding.root, "匯入Apple帳號發生錯誤", Snackbar.LENGTH_LONG).show()
            }
    }

    /**
     * Shows no loading overlay itself; the launcher callback and firebaseAuthWithGoogle hide it on
     * failure, and bindingStatus drives it afterwards.
     */
    private fun googleBinding() {
        val signInIntent = mSignInClient.signInIntent
        resultLauncher.launch(signInIntent)
    }

    private fun ilistenBinding() {
        val intent = Intent(this, RegisterActivity::class.java)
        resultLauncher.launch(intent)
    }

    /**
     * Logs in with the email and public_profile read permissions, and on success exchanges the
     * access token for a Firebase credential. Cancel and error callbacks are empty, so those
     * outcomes leave the screen unchanged.
     */
    private fun fbBinding() {
        loginManager = LoginManager.getInstance()
        loginManager.loginBehavior.allowsCustomTabAuth()
        loginManager.loginBehavior.allowsFacebookLiteAuth()
        mCallbackManager = CallbackManager.Factory.create()
        loginManager.logInWithReadPermissions(this, mCallbackManager, listOf("email", "public_profile"))
        LoginManager.getInstance().registerCallback(
            mCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                }

                override fun onSuccess(loginResult: LoginResult) {
                    firebaseAuthWithFacebook(loginResult.accessToken)
                }
            }
        )
    }

    /**
     * After Firebase accepts the Facebook token, a Graph me request that asks only for the email
     * field supplies the email, while the bound id is the Facebook user id from the token.
     */
    private fun firebaseAuthWithFacebook(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        mAuth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val graphRequest = GraphRequest.newMeRequest(
                    token,

                    ) { json, _ ->
                    val type = AccountBindingType.Facebook.typeName
                    // A null response object gives an empty email, and binding still goes ahead.
                    val email = json?.getString("email") ?: ""
                    mViewModel.binding(type, token.userId, email)
                }

                val parameters = Bundle()
                parameters.putString("fields", "email")
                graphRequest.parameters = parameters
                graphRequest.executeAsync()
            } else {
                Snackbar.make(binding.root, "FaceBook登入失敗", Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Turns the Google id token into a Firebase credential. On success, the Google account id, not
     * the Firebase uid, is sent as the bound identifier, and a missing id or email is sent as an
     * empty string.
     */
    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        mAuth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            if (!task.isSuccessful) {
                hideLoading()
                Snackbar.make(binding.root, "Google登入失敗", Snackbar.LENGTH_LONG).show()
                return@addOnCompleteListener
            }

            val typeName = AccountBindingType.Google.typeName
            val uid = account.id ?: ""
            val email = account.email ?: ""
            mViewModel.binding(typeName, uid, email)
        }
    }

    /**
     * Signs out of both the Google client and Firebase so the next binding attempt starts signed
     * out.
     */
    private fun clearUserProfile() {
        mSignInClient.signOut()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * The overlay is a plain visibility toggle with no counter, so a single hideLoading clears it
     * however many showLoading calls came before.
     */
    private fun showLoading() {
        binding.llProgressBar.root.isVisible = true
    }

    private fun hideLoading() {
        binding.llProgressBar.root.isVisible = false
    }
}
