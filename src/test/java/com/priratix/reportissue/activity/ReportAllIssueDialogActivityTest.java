/*
 * Drives the issue-report dialog under Robolectric with one finished rental in the test backend,
 * opened with a redirection extra of "2". Setup waits for the booking picker to show before any
 * test touches the spinner. One test picks an order and checks the last issue the backend
 * recorded. The other submits without an order and checks that a toast refuses it while the
 * backend's issue count stays the same.
 */
package com.priratix.reportissue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.buoywaterclub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testing.FinishedRental;
import testing.cards.Ui;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ReportAllIssueDialogActivityTest {
    private FinishedRental rental;
    private ReportAllIssueDialogActivity activity;

    @Before
    public void openWithOrders() {
        // The rental exists before the activity starts, so its order can appear in the picker that
        // the first test selects from.
        rental = FinishedRental.create();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAllIssueDialogActivity.class)
                .putExtra("redirection", "2");
        activity = Robolectric.buildActivity(ReportAllIssueDialogActivity.class, intent).setup().get();
        // Both tests rely on llWhichBooking being visible, the state in which the dialog offers
        // orders to pick from.
        Ui.until(() -> activity.findViewById(R.id.llWhichBooking).getVisibility() == View.VISIBLE);
    }

    /** The issue goes to the server against the order the user picked. */
    @Test
    public void reportsAnIssueAgainstTheChosenOrder() {
        ((Spinner) activity.findViewById(R.id.spinnerOrderId)).setSelection(1);
        ((EditText) activity.findViewById(R.id.edtIssueDescription)).setText("The bell is broken");
        activity.findViewById(R.id.btnSubmitIssue).performClick();
        Ui.until(activity::isFinishing);

        // The last entry of the backend's issue list is taken as the report this click produced.
        Map<String, Object> issue = TestBackend.get().issues().get(TestBackend.get().issues().size() - 1);
        assertEquals(rental.receipt.get("order_id").getAsString(), issue.get("order_id"));
        // The issue type comes back as the "2" passed in the redirection extra at setup.
        assertEquals("2", issue.get("issue_type"));
        assertEquals("The bell is broken", issue.get("description"));
    }

    /** With orders to choose from, a report without one is refused before anything is sent. */
    @Test
    public void reportWithoutAnOrderIsRefused() {
        // The count is taken first, so the check below shows that nothing new was posted, whatever
        // earlier tests left behind.
        int before = TestBackend.get().issues().size();
        // No spinner selection is made, so the picker stays on its starting entry, which the
        // activity counts as no order.
        activity.findViewById(R.id.btnSubmitIssue).performClick();

        // The toast uses a custom view, so its text is read from txtMessage.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txtMessage);
        assertEquals(activity.getString(R.string.report_choose_order), toast.getText().toString());
        assertEquals(before, TestBackend.get().issues().size());
        assertFalse(activity.isFinishing());
    }
}
