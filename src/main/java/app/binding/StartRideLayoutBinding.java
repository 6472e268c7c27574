/*
 * Holds the views of a start-ride screen for Android data binding, with no presenter and no
 * variables. The protected constructor forwards bindingComponent, root and localFieldCount to
 * ViewDataBinding. It then stores each passed view in a public final field, so callers use the
 * views without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StartRideLayoutBinding extends ViewDataBinding {

    // text fields
    public final TextView titleText;
    public final TextView subtitleText;

    // button
    public final AppCompatButton startButton;
    public final ImageView rideImage;

    public final LinearLayout cardsLayout;
    public final RecyclerView cardsList;
    public final RelativeLayout noPaymentLayout;
    public final RelativeLayout leftBarLayout;

    public final TextView noCardsText;

    public final AppCompatButton addCardButton;


    public final TextView addPayTitleText;

    public final TextView addPayDescText;

    public final TextView addCardHintText;


    /**
     * Order is positional: six TextViews, two AppCompatButtons and two RelativeLayouts share
     * types, so swapped arguments compile but attach views to the wrong fields.
     */
    protected StartRideLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,

            // text fields
            TextView titleText,
            TextView subtitleText,

            // button
            AppCompatButton startButton,
            ImageView rideImage,

            LinearLayout cardsLayout,
            RecyclerView cardsList,
            RelativeLayout noPaymentLayout,
            RelativeLayout leftBarLayout,

            TextView noCardsText,
            AppCompatButton addCardButton,


            TextView addPayTitleText,
            TextView addPayDescText,
            TextView addCardHintText
    ) {
        // localFieldCount passes straight through and sizes the base class's tracking of
        // observable local fields.
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;

        this.startButton = startButton;
        this.rideImage = rideImage;

        this.cardsLayout = cardsLayout;
        this.cardsList = cardsList;
        this.noPaymentLayout = noPaymentLayout;
        this.leftBarLayout = leftBarLayout;

        this.noCardsText = noCardsText;
        this.addCardButton = addCardButton;
        this.addPayTitleText = addPayTitleText;
        this.addPayDescText = addPayDescText;
        this.addCardHintText = addCardHintText;
    }
}
