/*
 * Handles an API failure by showing its message in an error dialog when a fragment manager is
 * available. It then tells the subclass, through notifyResult, whether a dialog was shown.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import app.dialog.ErrorDialogFragment2;
import fr.nordetec.dtticketing.core.ApiCallback;

public abstract class SnackbarPresenter<T> extends ApiCallback<T> {

    public abstract FragmentManager getFragmentHost();
    public abstract void notifyResult(boolean errorShown);

    @Override
    public void onFailure(String message) {
        boolean shown = false;

        if (message != null) {
            FragmentManager fragment = getFragmentHost();

            if (fragment != null) {
                // Shows the message with the dialog's default options
                ErrorDialogFragment2.Companion.show$default(ErrorDialogFragment2.Companion, fragment, message, false, 0, 12, null);
                shown = true;
            }
        }

        // Runs on every failure, including a null message or a missing host; in those cases it
        // reports false.
        notifyResult(shown);
    } // onFailure
}
