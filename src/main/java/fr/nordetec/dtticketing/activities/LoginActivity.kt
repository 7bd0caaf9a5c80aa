/*
 * Runs the login screen: it checks the typed email and password, authenticates through
 * TicketingApi, then loads client info through SessionNavigator and opens either the maintenance
 * screen or the match list. If AppSession.initSession reports a stored session at startup, the
 * form is skipped and the stored client id is verified directly. showProgress and hideProgress
 * swap the spinner and the form. The form comes back through LoginCallback.notifyResult after
 * authentication, or through onClientError when verification fails.
 */
package fr.nordetec.dtticketing.activities

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import app.binding.LoginFormBinding
import app.dialog.ErrorDialogFragment2
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.ClientAuthentificationModel
import navigation.ActivityNavigator
import fr.quabelia.ticketing.R
import app.session.SessionNavigator
import app.network.AppSession
import app.ui.AnalyticsTracker
import app.ui.ErrorClearWatcher
import app.ui.SnackbarPresenter
import app.util.ViewUtils

class LoginActivity : BaseActivity() {

    private var email: String? = null
    private var password: String? = null
    private var clientId: Long? = null


    /**
     * NONE skips locking, which works because the binding is first touched in onCreate on the main
     * thread, and setContentView inflates it there.
     */
    private val binding: LoginFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginFormBinding.inflate(layoutInflater)
    }

    private fun hideProgress() {
        ViewUtils.hide(binding.progressBar)
        ViewUtils.show(binding.contentLayout)
        ViewUtils.show(binding.loginButton)
    }

    private fun showProgress() {
        ViewUtils.show(binding.progressBar)
        ViewUtils.hide(binding.contentLayout)
        ViewUtils.hide(binding.loginButton)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // Clear error highlight when user starts retyping
        ErrorClearWatcher(binding.emailLayout).also {
            binding.input.addTextChangedListener(it)
        }
        ErrorClearWatcher(binding.passwordLayout).also {
            binding.secondInput.addTextChangedListener(it)
        }
        // Only the Done action on the password field submits; returning false for any other action
        // lets the keyboard handle it normally.
        binding.secondInput.setOnEditorActionListener { _, id, _ ->
            return@setOnEditorActionListener when (id) {
                EditorInfo.IME_ACTION_DONE -> {
                    attemptLogin(true)
                    true
                }
                else -> false
            }
        }

        binding.loginButton.setOnClickListener { attemptLogin(true) }
        binding.label.setOnClickListener {
            startActivity(ActivityNavigator.createIntent(this, ForgotPasswordActivity::class.java, emptyArray()))
        }
        // When a session already exists, attemptLogin(false) skips field reading and validation
        // and goes straight to verifyClient with the stored id.
        if (AppSession.initSession(this)) {
            attemptLogin(false)
        }
    }
    private fun attemptLogin(fromUi : Boolean) {
        showProgress()
        if (fromUi) {
            email = binding.input.text.toString()
            password = binding.secondInput.text.toString()
            var cancel = false

            // orEmpty keeps a null email from reaching the matcher, and an input such as "user@"
            // fails here. Both checks always run, so the email and password errors can appear
            // together.
            if (!Patterns.EMAIL_ADDRESS.matcher(email.orEmpty()).matches()) {
                binding.emailLayout.error = getString(R.string.error_invalid_email)
                AnalyticsTracker.INSTANCE.trackEvent(this, AnalyticsTracker.AnalyticsEvent.LoginErrorEmail, null)
                cancel = true
            }
            if (password.isNullOrBlank()) {
                binding.passwordLayout.error = getString(R.string.error_empty_password)
                AnalyticsTracker.INSTANCE.trackEvent(this, AnalyticsTracker.AnalyticsEvent.LoginErrorPassword, null)
                cancel = true
            }

            // This restores the same visibility that hideProgress sets, so the user can correct
            // the fields.
            if (cancel) {
                binding.progressBar.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.loginButton.visibility = View.VISIBLE
            }else {
                // Both casts hold because email and password were just assigned from toString,
                // which never returns null.
                TicketingApi.INSTANCE.clientAuthentification(this, email as String, password as String, LoginCallback())
            }
        }else{
            val id = AppSession.getClientId(this)
            verifyClient(id)
        }
    }


    private fun showMessage(message: String?) {
        // A null or blank server message, such as "  ", is replaced by the generic error_default
        // text.
        val text = if (message.isNullOrBlank()) {
            getString(R.string.error_default)
        } else {
            message
        }
        ErrorDialogFragment2.show(supportFragmentManager, text, true)
    }

    private fun verifyClient(clientId: Long) {
        SessionNavigator.INSTANCE.loadClientInfo(this, clientId, object : SessionNavigator.ClientInfoListener {
            override fun onClientInfo(activityAlive: Boolean) {
                // Navigation and finish happen only when activityAlive is true; otherwise nothing
                // runs and the progress bar stays visible.
                if (activityAlive) {
                    if (SessionNavigator.INSTANCE.isMaintenanceMode()) {
                        SessionNavigator.INSTANCE.openMaintenance(this@LoginActivity)
                    } else {
                        SessionNavigator.INSTANCE.openMatchList(this@LoginActivity)
                    }
                    // Finishing removes the login screen, so Back from the next screen does not
                    // return here.
                    finish()
                }
            }

            // apiCode is not used; the form is restored and only the message is shown in a dialog.
            override fun onClientError(apiCode: Int, errorMessage: String?) {
                hideProgress()
                showMessage(errorMessage)
            }
        })
    }

    inner class LoginCallback : SnackbarPresenter<ClientAuthentificationModel>() {
        override fun getContext(): LoginActivity = this@LoginActivity

        /**
         * errorShown is ignored, so the form is restored after every result.
         */
        override fun notifyResult(errorShown: Boolean) {
            hideProgress()
        }

        override fun getFragmentHost(): FragmentManager = this@LoginActivity.supportFragmentManager

        override fun onSuccess(entity: ClientAuthentificationModel?) {
            // Null-check before accessing entity properties.
            if (entity == null || !entity.accept) return
            val clientId = entity.clientId
            // The authenticated id is kept on the activity before the client info request starts.
            this@LoginActivity.clientId = clientId
            verifyClient(clientId)
        }

    }
}
