package testing;

import com.google.gson.JsonObject;

import testing.cards.TestUser;

import static org.junit.Assert.assertTrue;

/**
 * A new user signed in to the backend stand-in (its JWT stored where the app reads it) who has
 * rented City Bike 101 and ended the rental in the North Dock dropzone.
 */
public final class FinishedRental {
    public final String jwt;
    public final String bookingId;
    /** finish_booking's answer as the app gets it, and its RESULT (the receipt). */
    public final String finishResponse;
    public final JsonObject receipt;

    private FinishedRental(String jwt, JsonObject finish) {
        this.jwt = jwt;
        this.finishResponse = finish.toString();
        this.receipt = finish.getAsJsonObject("RESULT");
        this.bookingId = receipt.get("payment_id").getAsString();
    }

    public static FinishedRental create() {
        TestUser user = TestUser.signIn();
        String card = user.addCard(TestUser.uniqueNonce("receipts"));
        String booking = ok(user.post("object_book", "object_id", "1", "card_token", card)).get("BOOKING_ID").getAsString();
        JsonObject finish = user.post("finish_booking", "payment_id", booking, "latitude", "40.0050", "longitude", "-75.0030");
        return new FinishedRental(user.jwt, finish);
    }

    private static JsonObject ok(JsonObject out) {
        assertTrue(out.toString(), out.get("FLAG").getAsBoolean());
        return out;
    }
}
