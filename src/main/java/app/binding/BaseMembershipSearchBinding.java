/*
 * Holds typed references to the twelve views of a membership hub search screen, plus the presenter
 * that handles its actions, as an abstract layer over androidx ViewDataBinding. A subclass finds
 * the views, passes them to the constructor in its fixed parameter order, and implements
 * setActions. getActions then reads back whatever that setter stored.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.login.presenter.HubSearchPresenter;

/**
 * The view fields are final and marked NonNull, so a subclass must resolve every view before
 * calling the constructor. None of them can be swapped after construction.
 */
public abstract class BaseMembershipSearchBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView actSearchMembership;
    @NonNull
    public final ImageView imageCloseSearch;
    @NonNull
    public final ProgressBar loadMoreProgress;
    @NonNull
    public final RecyclerView rcvOtherLocation;
    @NonNull
    public final RecyclerView rcvSearchHub;
    @NonNull
    public final RelativeLayout rlMemberShipSearch;
    @NonNull
    public final RelativeLayout rlSearchHub;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvNearLocation;
    @NonNull
    public final TextView tvNoCards;
    @NonNull
    public final TextView tvOtherLocation;
    @NonNull
    public final TextView tvTitle;

    /**
     * This field is protected so that a subclass's setActions can write it directly. It stays null
     * until that setter runs, and getActions returns that null.
     */
    protected HubSearchPresenter actions;

    /**
     * The parameter order is the contract with subclasses, which cast array slots into these
     * positions. Two arguments of the same type, such as the two RecyclerViews or the four
     * TextViews, would compile if swapped but would bind the wrong views.
     */
    protected BaseMembershipSearchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AutoCompleteTextView actSearchMembership,
            ImageView imageCloseSearch, ProgressBar loadMoreProgress,
            RecyclerView rcvOtherLocation, RecyclerView rcvSearchHub,
            RelativeLayout rlMemberShipSearch, RelativeLayout rlSearchHub,
            SwipeRefreshLayout swipeRefreshLayout, TextView tvNearLocation, TextView tvNoCards,
            TextView tvOtherLocation, TextView tvTitle) {
        // The super call must come first, and it hands the binding component, root view and
        // observed-field count to ViewDataBinding. Both shown subclasses pass a field count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actSearchMembership = actSearchMembership;
        this.imageCloseSearch = imageCloseSearch;
        this.loadMoreProgress = loadMoreProgress;
        this.rcvOtherLocation = rcvOtherLocation;
        this.rcvSearchHub = rcvSearchHub;
        this.rlMemberShipSearch = rlMemberShipSearch;
        this.rlSearchHub = rlSearchHub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvNearLocation = tvNearLocation;
        this.tvNoCards = tvNoCards;
        this.tvOtherLocation = tvOtherLocation;
        this.tvTitle = tvTitle;
    }

    /**
     * This getter returns the last presenter stored by the subclass's setter, or null if none was
     * set.
     */
    public HubSearchPresenter getActions() {
        return actions;
    }

    /**
     * Each concrete binding decides what storing a presenter involves, for example whether it also
     * schedules a rebind.
     */
    public abstract void setActions(HubSearchPresenter actions);
}
