/*
 * Presents resale options in a bottom sheet. The caller passes a price and up to two option models
 * through the fragment arguments, and the user picks at most one option before continuing to the
 * sale. onCreateView inflates the binding, onViewCreated wires clicks, spans and prices, and
 * onCreateDialog expands the sheet whenever it is shown. The toggle methods keep the two option
 * rows mutually exclusive and record the pick in selectedOption and selectedOptionName.
 * updateSummary reads that pick for the title, and onResellClick hands it to
 * ResellTicketActivity.showTicketSaleSheet.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import fr.quabelia.ticketing.R
import app.binding.TicketDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.nordetec.dtticketing.activities.CGVActivity
import fr.nordetec.dtticketing.activities.ResellTicketActivity
import fr.nordetec.dtticketing.core.CrashlyticsLogger
import fr.nordetec.dtticketing.core.model.ZndOptionListModel
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import navigation.ActivityNavigator
import app.util.ViewUtils

class ResellOptionsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, which the fragment runs before onViewCreated, so every setup method can
     * use it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketDetailsBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState)).apply {
            // The listener fires each time the dialog is shown, so the sheet is expanded again on
            // every show, not only the first.
            setOnShowListener { di ->
                expandBottomSheet(di)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = TicketDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupOptions sets the enabled flags on both option rows, which the toggle methods later read
     * when an option is deselected.
     */
    private fun setupViews() {
        setupResellButton()
        setupCloseButton()
        setupCgvText()
        setupOptions()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun setupCloseButton() {
        binding.secondImage.setOnClickListener(this::onCloseClick)
    }

    private fun setupResellButton() {
        binding.detailsLayout.setOnClickListener(this::onResellClick)
    }

    private fun onResellClick(view: View) {
        // Dismisses first, then reads the price. getFloat falls back to 0f when the key is
        // missing, so price is null only when the fragment has no arguments at all, and that case
        // is logged instead of opening the sale sheet.
        dismiss()
        val bundle = arguments
        val price = bundle?.getFloat("EXTRA_PRICE", 0f)

        // The activity cast is nullable, so if the host is not a ResellTicketActivity nothing
        // happens after the dismiss.
        if (price != null) {
            (activity as? ResellTicketActivity)?.showTicketSaleSheet(
                price,
                selectedOption
            )
        } else {
            CrashlyticsLogger.INSTANCE.logException(IllegalStateException("Invalid null price"), null)
        }
    }

    private fun setupCgvText() {
        val cgvLinkText = getString(R.string.resell_cgv_label_description)
        val cgvHighlightedText = getString(R.string.resell_cgv_label_description_underline)

        val description = SpannableString(cgvLinkText)

        // Both spans cover the first occurrence of the highlighted string. For a highlighted text
        // of 4 characters found at index 12, they run from 12 to 16, end exclusive.
        val startIndex = cgvLinkText.indexOf(cgvHighlightedText)
        val endIndex = cgvLinkText.indexOf(cgvHighlightedText) + cgvHighlightedText.length

        description.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        description.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, 0)

        binding.subtitleText.text = description
        // The whole label reacts to taps, not just the underlined part, because the listener is on
        // the view rather than on a ClickableSpan.
        binding.subtitleText.setOnClickListener(this::onCgvClick)
    }

    private fun onCgvClick(view: View) {
        activity?.let {
            ActivityNavigator.startActivity(it, CGVActivity::class.java, emptyArray())
        }
    }

    /**
     * These are shared between the toggles and the resale step: they are set together on selection
     * and cleared together on deselection, and a null option means none was chosen.
     */
    private var selectedOptionName: String? = null
    private var selectedOption: ZndOptionListModel? = null

    private fun setupOptions() {
        val optionTopListingBundle = arguments
        val optionTopListing =
            optionTopListingBundle?.getParcelable<ZndOptionListModel?>("EXTRA_OPTION_TOP_LISTING")

        val optionBoostBundle = arguments
        val optionBoost =
            optionBoostBundle?.getParcelable<ZndOptionListModel?>("EXTRA_OPTION_BOOST")

        // The display names are read from the layout labels once, at setup, and captured by the
        // click lambdas below, so later changes to those labels do not reach the summary.
        val optionTopListingName = binding.timeText.text.toString()
        val optionBoostName = binding.totalText.text.toString()

        val cgvLinkText = getString(R.string.cgv_link)

        val description = SpannableString(cgvLinkText)
        val length = description.length

        // One span instance is reused in both option texts below. TextUtils.concat copies the
        // spans into each result, and LinkMovementMethod is what makes the ClickableSpan respond
        // to taps.
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    ActivityNavigator.startActivity(it, CGVActivity::class.java, emptyArray())
                }
            }
        }
        // Underline, bold and link all span the whole cgv_link string, from 0 to its length.
        description.setSpan(
            UnderlineSpan(),
            0,
            length,
            0
        )
        description.setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
        description.setSpan(clickSpan, 0, length, 0)


        val cgvOtherText = SpannableString(getString(R.string.option_top_listing_cgv))
        val cgvLast = SpannableString(getString(R.string.option_boost_cgv))

        binding.valueText.text = TextUtils.concat(cgvOtherText, " ", description)
        binding.valueText.movementMethod = LinkMovementMethod.getInstance()
        binding.statusText.text =
            TextUtils.concat(cgvLast, " ", description)
        binding.statusText.movementMethod = LinkMovementMethod.getInstance()

        // The checkbox and the whole row route to the same toggle, so a tap on either flips the
        // same state.
        binding.firstCheckBox.setOnClickListener { view ->
            onTopListingClick(optionTopListing, optionTopListingName, view)
        }
        binding.secondCheckBox.setOnClickListener { view ->
            onBoostClick(
                optionBoost,
                optionBoostName,
                view
            )
        }

        binding.firstLayout.setOnClickListener { view ->
            onTopListingButtonClick(
                optionTopListing,
                optionTopListingName,
                view
            )
        }
        binding.secondLayout.setOnClickListener { view ->
            onBoostButtonClick(
                optionBoost,
                optionBoostName,
                view
            )
        }

        // A row is enabled only when its option came through the arguments; a missing option
        // leaves that row disabled and dimmed.
        val isFirstEnabled = optionTopListing != null
        val isSecondEnabled = optionBoost != null

        binding.firstLayout.isEnabled = isFirstEnabled
        binding.secondLayout.isEnabled = isSecondEnabled

        binding.firstCheckBox.isEnabled = isFirstEnabled
        binding.secondCheckBox.isEnabled = isSecondEnabled

        // The argument is inverted: passing true dims the row, so an available option starts at
        // full opacity.
        setTopOptionState(!isFirstEnabled)
        setBoostOptionState(!isSecondEnabled)

        updatePrices(optionTopListing, optionBoost)

        // The "unavailable" labels are shown only for missing options
        ViewUtils.setVisible(binding.tvOption1LabelUnavailable, !isFirstEnabled)
        ViewUtils.setVisible(binding.tvOption2LabelUnavailable, !isSecondEnabled)
    }

    private fun onTopListingClick(
        optionTopListing: ZndOptionListModel?,
        optionTopListingName: String,
        view: View
    ) {
        toggleTopListing(optionTopListing, optionTopListingName)
    }

    private fun onBoostClick(
        optionBoost: ZndOptionListModel?,
        optionBoostName: String,
        view: View
    ) {
        toggleBoost(optionBoost, optionBoostName)
    }

    private fun onTopListingButtonClick(
        optionTopListing: ZndOptionListModel?,
        optionTopListingName: String,
        view: View
    ) {
        toggleTopListing(optionTopListing, optionTopListingName)
    }

    private fun onBoostButtonClick(
        optionBoost: ZndOptionListModel?,
        optionBoostName: String,
        view: View
    ) {
        toggleBoost(optionBoost, optionBoostName)
    }


    /**
     * Selecting top listing forces the boost row off and dims it, so only one option is chosen at
     * a time. Tapping again clears both rows and sets boost opacity from whether the boost row is
     * enabled, so an unavailable boost stays dimmed.
     */
    private fun toggleTopListing(optionTopListing: ZndOptionListModel?, optionTopListingName: String) {
        if (!binding.firstLayout.isSelected) {
            binding.firstLayout.isSelected = true
            binding.firstCheckBox.isChecked = true
            binding.secondLayout.isSelected = false
            binding.secondCheckBox.isChecked = false
            setTopOptionState(false)
            setBoostOptionState(true)
            selectedOption = optionTopListing
            selectedOptionName = optionTopListingName
            updateSummary()
        } else {
            binding.firstLayout.isSelected = false
            binding.firstCheckBox.isChecked = false
            binding.secondLayout.isSelected = false
            binding.secondCheckBox.isChecked = false
            selectedOption = null
            selectedOptionName = null
            setTopOptionState(false)
            setBoostOptionState(!binding.secondLayout.isEnabled)
            updateSummary()
        }
    }

    /**
     * This mirrors toggleTopListing with the roles swapped. Selecting boost unchecks and dims the
     * top listing row, and deselecting restores the top listing to full opacity only if its row is
     * enabled.
     */
    private fun toggleBoost(optionBoost: ZndOptionListModel?, optionBoostName: String) {
        if (!binding.secondLayout.isSelected) {
            binding.secondLayout.isSelected = true
            binding.firstCheckBox.isChecked = false
            binding.firstLayout.isSelected = false
            binding.secondCheckBox.isChecked = true
            setTopOptionState(true)
            setBoostOptionState(false)
            selectedOption = optionBoost
            selectedOptionName = optionBoostName
            updateSummary()
        } else {
            binding.secondLayout.isSelected = false
            binding.secondCheckBox.isChecked = false
            binding.firstLayout.isSelected = false
            binding.firstCheckBox.isChecked = false
            selectedOption = null
            selectedOptionName = null
            setTopOptionState(!binding.firstLayout.isEnabled)
            setBoostOptionState(false)
            updateSummary()
        }
    }

    /**
     * The choice of message depends on selectedOption, but the text inserts selectedOptionName;
     * the toggles assign both fields in the same step.
     */
    private fun updateSummary() {
        selectedOption?.let {
            binding.titleText.text = getString(R.string.resell_summary_with_option, selectedOptionName)
        } ?: run {
            binding.titleText.text = getString(R.string.resell_summary_without_option)
        }
    }


    /**
     * Dims the top listing price, checkbox, icon, label and terms text to 0.35 alpha when
     * disabled, or restores full opacity otherwise, and sets the terms text enabled flag to match.
     */
    private fun setTopOptionState(disabled: Boolean) {
        val alpha = if (disabled) 0.35f else 1f

        binding.dateText.alpha = alpha
        binding.firstCheckBox.alpha = alpha
        binding.thirdImage.alpha = alpha
        binding.timeText.alpha = alpha
        binding.valueText.alpha = alpha
        binding.valueText.isEnabled = !disabled
    }

    /**
     * Applies the same treatment to the boost row's price, checkbox, icon, label and terms text.
     */
    private fun setBoostOptionState(disabled: Boolean) {
        val alpha = if (disabled) 0.35f else 1f

        binding.amountText.alpha = alpha
        binding.secondCheckBox.alpha = alpha
        binding.fourthImage.alpha = alpha
        binding.totalText.alpha = alpha
        binding.statusText.alpha = alpha
        binding.statusText.isEnabled = !disabled
    }

    private fun updatePrices(
        optionTopListing: ZndOptionListModel?,
        optionBoost: ZndOptionListModel?
    ) {
        // The currency is fixed to EUR, while symbol placement and separators follow the default
        // locale. With no fraction digits, an amount of 2.99 is shown rounded to 3.
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            currency = Currency.getInstance("EUR")
            maximumFractionDigits = 0
        }

        // A missing option or a null amount leaves that price text as it was laid out.
        optionTopListing?.amountTaxIncluded?.let {
            binding.dateText.text = format.format(it)
        }

        optionBoost?.amountTaxIncluded?.let {
            binding.amountText.text = format.format(it)
        }
    }


    // Opens the sheet fully expanded instead of peeking
    private fun expandBottomSheet(dialog: DialogInterface) {
        // The dialog must be a BottomSheetDialog whose sheet container has the design_bottom_sheet id;
        // the cast and !! depend on both.
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    companion object {
    }
}
