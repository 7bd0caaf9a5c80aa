/*
 * Shows a cancellation survey and passes the user's answer to a cancellation dialog. onCreate sets
 * up the toolbar and a vertical list, shows the loader and requests the surveys. On success, the
 * callback swaps the loader for the list and fills it with the first question followed by its
 * responses. questionId and adapter are set only at that point. A submit before loading finishes
 * therefore sends question 0 and response 0.
 */
package fr.nordetec.dtticketing.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.autocomplete.SurveyAdapter
import base.BaseActivity
import app.binding.CancelSubscriptionBinding
import app.dialog.CancelConfirmDialog
import app.dialog.CancelSubscriptionDialogFragment
import fr.quabelia.ticketing.R
import app.ui.SnackbarPresenter
import app.util.ViewUtils
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.SurveyModel

class CancelSubscriptionActivity : BaseActivity() {
    private val binding: CancelSubscriptionBinding by lazy(LazyThreadSafetyMode.NONE) {
        CancelSubscriptionBinding.inflate(layoutInflater)
    }
    /**
     * Stays 0 until showSurveys finds a question, and onSubmitClick passes it on unchanged.
     */
    private var questionId: Long = 0
    private var adapter: SurveyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.DEFAULT)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.title_cancel)

        // Setup RecyclerView
        binding.contentLayout.layoutManager = LinearLayoutManager(this)

        // Begin loading surveys
        beginLoading()
        // The listener is attached while loading is still running, so the button works on an empty
        // list and onSubmitClick then falls back to zero ids.
        binding.submitButton.setOnClickListener { v -> onSubmitClick(v) }
    }

    private fun beginLoading() {
        ViewUtils.show(binding.loader.progressLayout)
        ViewUtils.hide(binding.contentLayout)
        loadSurveys()
    }

    private fun loadSurveys() {
        TicketingApi.INSTANCE.getSurveyInformations(this, SurveysCallback())
    }

    private inner class SurveysCallback : SnackbarPresenter<List<SurveyModel>?>() {
        override fun getContext(): Context = this@CancelSubscriptionActivity
        override fun getFragmentHost(): FragmentManager = this@CancelSubscriptionActivity.supportFragmentManager
        /**
         * Result notification is ignored here; only onSuccess changes the screen.
         */
        override fun notifyResult(errorShown: Boolean) { /* no-op */ }

        override fun onSuccess(surveys: List<SurveyModel>?) {
            showSurveys(surveys)
        }
    }

    private fun showSurveys(surveys: List<SurveyModel>?) {
        ViewUtils.hide(binding.loader.progressLayout)
        ViewUtils.show(binding.contentLayout)

        // The loader is already hidden before these early returns, so a null or empty survey, or a
        // survey with no question, leaves a visible but empty list.
        val survey = surveys?.firstOrNull() ?: return
        val question = survey.questions.firstOrNull() ?: return
        questionId = question.id

        // A mixed list: the question is at index 0, then each response in order, so a question
        // with 3 responses gives 4 rows.
        val list = ArrayList<Any>()
        list.add(question)
        list.addAll(question.responses)

        adapter = SurveyAdapter(this, list)
        binding.contentLayout.adapter = adapter
    }

    private fun onSubmitClick(v: View) {
        // With no selected response, 0L is sent; the free text stays null if the adapter or its
        // edit text is absent.
        val responseId = adapter?.response?.id ?: 0L
        val freeText = adapter?.editText?.text?.toString()
        CancelSubscriptionDialogFragment.show(
            supportFragmentManager,
            questionId,
            responseId,
            freeText,
        )
    }

    fun showCancelDialog() {
        CancelConfirmDialog.show(supportFragmentManager)
    }
}
