package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nordetec.dtticketing.core.model.internal.Error;

/** The backend's error codes become the app's own messages where it has one. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessageTest {

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void codeWithAMessageOfItsOwnShowsItElseTheBackendsDescription() {
        Context context = RuntimeEnvironment.getApplication();
        // "-1" is looked up as error_message_api__1: the dash becomes an underscore.
        assertEquals(context.getString(R.string.error_message_api__1), new Error("-1", "from the backend").getMessage(context));
        assertEquals("Code PIN incorrect", new Error("WRONG_PIN", "Code PIN incorrect").getMessage(context));
        assertEquals("from the backend", new Error("-1", "from the backend").getMessage(null));
    }
}
