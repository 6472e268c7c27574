/*
 * Holds typed references to the ten views of a rental list screen and a RentalActions handler, as
 * an abstract layer over androidx ViewDataBinding. A subclass resolves the views, passes them in
 * constructor order, and reads the handler when a click arrives.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import rental.RentalActions;

/**
 * All view fields are final and NonNull, so a subclass must look up every view before it calls
 * this constructor.
 */
public abstract class BaseRentalListBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView imgCenterLogo;
    @NonNull
    public final ProgressBar loadMoreProgress;
    @NonNull
    public final RecyclerView rcvRental;
    @NonNull
    public final RecyclerView rcvRentalScalaton;
    @NonNull
    public final RelativeLayout rlTopBar;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvNoCards;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleDes;

    /**
     * No setter is declared at this level. A subclass reads this field at click time, so a value
     * assigned later still takes effect on the next click.
     */
    protected RentalActions actions;

    /**
     * A subclass casts array slots into these positions. The five TextViews share a type, so
     * swapping two of them would still compile but would bind the wrong views.
     */
    protected BaseRentalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PhotoView imgCenterLogo, ProgressBar loadMoreProgress, RecyclerView rcvRental,
            RecyclerView rcvRentalScalaton, RelativeLayout rlTopBar, TextView tvBack,
            TextView tvNoCards, TextView tvHeader, TextView tvTitle, TextView tvTitleDes) {
        // The super call must run first and registers the binding component, the root and the
        // count of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCenterLogo = imgCenterLogo;
        this.loadMoreProgress = loadMoreProgress;
        this.rcvRental = rcvRental;
        this.rcvRentalScalaton = rcvRentalScalaton;
        this.rlTopBar = rlTopBar;
        this.tvBack = tvBack;
        this.tvNoCards = tvNoCards;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
        this.tvTitleDes = tvTitleDes;
    }
}
