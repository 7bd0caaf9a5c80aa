/*
 * Shows a flat RecyclerView list that mixes question rows with response rows, and lets the user
 * pick one response, with a text field for open responses. getItemViewType maps each entry's class
 * to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the
 * entry for that holder. The adapter keeps a single selection for the whole list: the chosen
 * response plus the radio button and text field that currently show it. ResponseHolder reads this
 * selection when binding and replaces it on each click.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LabelRowBinding;
import app.binding.ResponseItemBinding;

import app.ui.AppUtils;
import app.ui.HeaderViewHolder;

import fr.nordetec.dtticketing.core.model.QuestionModel;
import fr.nordetec.dtticketing.core.model.ResponseModel;

import java.util.ArrayList;
import java.util.Objects;

import app.util.ViewUtils;

public final class SurveyAdapter extends RecyclerView.Adapter<HeaderViewHolder> {
    public static final Companion companion = new Companion();
    private final Context context;
    /**
     * These three fields form the shared selection: the chosen model and the views last bound or
     * clicked for it. All three start null.
     */
    private EditText editText;
    /**
     * The caller's list is kept as given. Each entry must be a QuestionModel or a ResponseModel;
     * any other object makes getItemViewType throw when its position is laid out.
     */
    private ArrayList<Object> data;
    private RadioButton radioButton;
    private ResponseModel response;

    public SurveyAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means question and type 1 means response; onCreateViewHolder relies on these same
        // two numbers.
        Object object = this.data.get(position);
        int viewType;
        if (object instanceof QuestionModel) {
            viewType = 0;
        } else {
            if (!(object instanceof ResponseModel)) {
                throw new IllegalStateException("Invalid type " + this.data.get(position) + " at " + position);
            }
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeaderViewHolder headerViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType != 0) {
            if (viewType != 1) {
                // Any other type falls back to a bare HeaderViewHolder, which onBindViewHolder
                // leaves unbound.
                HeaderViewHolder headerViewHolder2 = new HeaderViewHolder(parent);
                headerViewHolder = headerViewHolder2;
            } else {
                View view = layoutInflater.inflate(R.layout.item_response, parent, false);
                ResponseHolder responseHolder = new ResponseHolder(view);
                headerViewHolder = responseHolder;
            }
        } else {
            View view = layoutInflater.inflate(R.layout.item_question, parent, false);
            QuestionHolder questionHolder = new QuestionHolder(view);
            headerViewHolder = questionHolder;
        }
        return headerViewHolder;
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        Object object = this.data.get(position);
        // The holder class decides the cast. Because each class gets its own view type, a
        // ResponseModel at position 3 gets type 1 and therefore a ResponseHolder.
        if (holder instanceof ResponseHolder) {
            ((ResponseHolder)holder).bind((ResponseModel)object);
        } else if (holder instanceof QuestionHolder) {
            ((QuestionHolder)holder).bindQuestion((QuestionModel)object);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Static accessor so ResponseHolder's static click handler can reach the context to look up
     * the input method service.
     */
    public static final Context getContext(SurveyAdapter surveyAdapter) {
        return surveyAdapter.context;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public final class ResponseHolder extends HeaderViewHolder {
        private final ResponseItemBinding binding;

        public ResponseHolder(View itemView) {
            super(itemView);
            ResponseItemBinding responseItemBinding = ResponseItemBinding.bind(itemView);
            this.binding = responseItemBinding;
        }

        /**
         * A row shows as selected when its response is the one stored in the adapter, whatever
         * view it had before. The selected row's button and field become the stored ones, so the
         * next selection clears the row that shows it.
         */
        public final void bind(final ResponseModel response) {
            this.binding.radioButton.setText(response.getLabel());
            // This compares by equals, so with no stored response every row binds unselected.
            this.binding.radioButton.setSelected(Objects.equals(SurveyAdapter.this.getResponse(), response));
            this.binding.radioButton.setChecked(this.binding.radioButton.isSelected());
            if (this.binding.radioButton.isSelected()) {
                SurveyAdapter.this.setRadioButton(this.binding.radioButton);
                SurveyAdapter.this.setEditText(this.binding.editText);
            }
            EditText editText = this.binding.editText;
            // The field is visible only when the response is open and its row is selected.
            ViewUtils.setVisible(editText, response.isOpen() && this.binding.radioButton.isSelected());
            ResponseHolder self = this;
            // A tap anywhere on the row is routed through the radio button, so both paths end in
            // onResponseClick.
            this.itemView.setOnClickListener(view -> onContainerClick(self, view));
            SurveyAdapter surveyAdapter = SurveyAdapter.this;
            this.binding.radioButton.setOnClickListener(view -> onResponseClick(self, surveyAdapter, response, view));
        }

        private static final void onContainerClick(ResponseHolder self, View view2) {
            self.binding.radioButton.performClick();
        }

        /**
         * Toggles the row's button, and every later step runs only when the click leaves the row
         * selected. For example, picking B while A is chosen unchecks A's button, empties and
         * hides A's field, and then stores B with its button and field.
         */
        private static final void onResponseClick(ResponseHolder self, SurveyAdapter surveyAdapter, ResponseModel response, View view) {
            RadioButton obj2 = self.binding.radioButton;
            obj2.setSelected(!obj2.isSelected());
            self.binding.radioButton.setChecked(self.binding.radioButton.isSelected());
            if (self.binding.radioButton.isSelected()) {
                // Unselect the previously chosen response and clear its text field
                if (!Objects.equals(self.binding.radioButton, surveyAdapter.getRadioButton())) {
                    RadioButton radioButton = surveyAdapter.getRadioButton();
                    if (radioButton != null) {
                        radioButton.setSelected(false);
                    }
                    radioButton = surveyAdapter.getRadioButton();
                    if (radioButton != null) {
                        radioButton.setChecked(false);
                    }
                    EditText previousEditText = surveyAdapter.getEditText();
                    if (previousEditText != null) {
                        ((TextView)previousEditText).setText(null);
                    }
                    previousEditText = surveyAdapter.getEditText();
                    if (previousEditText != null) {
                        ViewUtils.hide(previousEditText);
                    }
                }
                surveyAdapter.setResponse(response);
                surveyAdapter.setRadioButton(self.binding.radioButton);
                surveyAdapter.setEditText(self.binding.editText);
                // An open response shows its field, takes focus and forces the soft keyboard open;
                // any other response hides the field and closes the keyboard.
                boolean bl2 = response.isOpen() && self.binding.radioButton.isSelected();
                EditText editText = self.binding.editText;
                ViewUtils.setVisible(editText, bl2);
                if (bl2) {
                    self.binding.editText.requestFocus();
                    // The string is the name of the system input method service.
                    InputMethodManager inputMethodManager = (InputMethodManager) SurveyAdapter.getContext(surveyAdapter).getSystemService("input_method");
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    EditText responseEditText = self.binding.editText;
                    appUtils.hideKeyboard(responseEditText);
                }
            }
        }
    }

    public final class QuestionHolder extends HeaderViewHolder {
        private final LabelRowBinding binding;

        public QuestionHolder(View itemView) {
            super(itemView);
            LabelRowBinding labelRowBinding = LabelRowBinding.bind(itemView);
            this.binding = labelRowBinding;
        }

        /**
         * Question rows only show their content and take no part in the selection.
         */
        public final void bindQuestion(QuestionModel question) {
            TextView textView = this.binding.labelText;
            textView.setText(question.getContent());
        }
    }

    /**
     * These accessors expose the shared selection, so setting them from outside changes which row
     * the next click clears.
     */
    public final RadioButton getRadioButton() {
        return this.radioButton;
    }

    public final ResponseModel getResponse() {
        return this.response;
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public final void setResponse(ResponseModel responseModel) {
        this.response = responseModel;
    }

    public final void setEditText(EditText editText) {
        this.editText = editText;
    }
}
