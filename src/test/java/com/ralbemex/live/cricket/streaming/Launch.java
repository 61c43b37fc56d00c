/*
 * Prints rather than asserts: after launch it lists the rows if the container holds a fragment,
 * then prints the latest dialog's message if that dialog is still open.
 */
package com.ralbemex.live.cricket.streaming;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The start: launches the app as the launcher does (config stand-in running) and prints what the screen shows
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity activity = StreamingAppTest.launch().get();
        if (((PehliActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container) != null)
            for (String row : StreamingAppTest.rows(activity))
                System.out.println("row: " + row);
        // Never null here, because launch already fails unless setup showed a progress dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.isShowing())
            System.out.println("dialog: " + StreamingAppTest.message(dialog));
    }
}
