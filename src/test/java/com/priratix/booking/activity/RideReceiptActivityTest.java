/*
 * Robolectric tests of RideReceiptActivity with a rental finished before each test by
 * FinishedRental.create(), after the providers are created and image reading is granted. One test
 * shows DialogRideReceipt for the rental's finish response on a bare host activity. It follows the
 * dialog's details link and checks the receipt's times and total against rental.receipt. The other
 * test opens the receipt as the history row does and checks that the downloaded PDF is handed to a
 * viewer through the app's content provider.
 */
package com.priratix.booking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.buoywaterclub.R;
import com.google.gson.Gson;
import com.priratix.booking.bottomsheet.DialogRideReceipt;
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import ac.RideReceiptCallbacks;
import testing.FinishedRental;
import testing.cards.Ui;

@RunWith(RobolectricTestRunner.class)
public class RideReceiptActivityTest {
    private FinishedRental rental;

    @Before
    public void finishRental() {
        Ui.providers();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        rental = FinishedRental.create();
    }

    /** More details on the ride-end receipt fetches the rental by its payment id and shows its times and price. */
    @Test
    public void receiptShowsTheRentalsTimesAndPrice() {
        // A plain AppCompatActivity is enough to host the dialog and record the intent its link
        // starts.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The finish response JSON is parsed with Gson into the model the dialog takes.
        ModelBookingFinishResponse finish = new Gson().fromJson(rental.finishResponse, ModelBookingFinishResponse.class);
        DialogRideReceipt dialog = new DialogRideReceipt(host, finish, rental.bookingId, false, new RideReceiptCallbacks() {});
        dialog.show();
        // The link in the details text is a ClickableSpan; the first one is clicked directly, as a
        // tap on it would be.
        TextView details = dialog.findViewById(R.id.tvRideDetails);
        ((Spanned) details.getText()).getSpans(0, details.length(), ClickableSpan.class)[0].onClick(details);

        Intent next = shadowOf(host).getNextStartedActivity();
        RideReceiptActivity receipt = Robolectric.buildActivity(RideReceiptActivity.class, next).setup().get();
        // The receipt is fetched asynchronously; the asserts run once the start time is filled.
        Ui.until(() -> text(receipt, R.id.tvStartTimeValue).length() > 0);

        assertEquals(rental.receipt.get("start_time").getAsString(), text(receipt, R.id.tvStartTimeValue));
        assertEquals(rental.receipt.get("end_time").getAsString(), text(receipt, R.id.tvEndTimeValue));
        // The total is shown as a dollar sign before the server's amount, so 12.50 would show as
        // $12.50.
        assertEquals("$" + rental.receipt.get("total_amount").getAsString(), text(receipt, R.id.tvTotalAmountValue));
    }

    /** From the rental history row: the receipt PDF the server serves is downloaded and handed to a PDF viewer. */
    @Test
    public void downloadedReceiptIsOpenedAsPdf() throws Exception {
        // navigateType "2", with the receipt JSON in myresponse, opens the screen as the history
        // row does, and goto_home is "false".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RideReceiptActivity.class)
                .putExtra("navigateType", "2")
                .putExtra("myresponse", rental.receipt.toString())
                .putExtra("goto_home", "false");
        RideReceiptActivity receipt = Robolectric.buildActivity(RideReceiptActivity.class, intent).setup().get();

        receipt.findViewById(R.id.tvViewRceipt).performClick();
        Intent chooser = Ui.nextStarted(receipt);
        // The chooser wraps the view intent in its EXTRA_INTENT extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        // The PDF is shared as a content URI from the app's provider, not as a file path.
        assertEquals("com.buoywaterclub.provider", uri.getAuthority());
        File pdf = new File(receipt.getExternalFilesDir(null), "KOLONI_RIDE_RECEIPT/r_" + rental.bookingId + ".pdf");
        // ISO-8859-1 maps each byte to one char, so this checks that the file begins with the PDF
        // signature bytes.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    /**
     * Returns the text of the TextView with the given id as a String.
     */
    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
