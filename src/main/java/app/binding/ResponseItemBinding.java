/*
 * Wraps an already inflated response row: bind looks up the radio button, then the text field,
 * under the given root and keeps both with the root cast to LinearLayout. The first child not
 * found ends the lookups, and a NullPointerException names that id's resource.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

/**
 * One survey response row (item_response): its radio button and its free-text field.
 */
public final class ResponseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final EditText editText;

  private ResponseItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponseItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Each break skips the return and lands on the throw, so the code after this block runs only
    // when a lookup failed.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast runs only once both children are found, and a root of another type then fails
      // with ClassCastException instead of the missing-id message.
      return new ResponseItemBinding((LinearLayout) rootView, radioButton, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
