/*
 * Binds an inflated payment-card list layout that carries no variables or listeners, so its whole
 * job is mapping fourteen views into StartRideLayoutBinding. Position 0, the root, stays private
 * here with its tag cleared. Every other position comes from the id table. invalidateAll marks a
 * pass and executeBindings only resets the flags, so hasPendingBindings is true from construction
 * until that first pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;

public class PaymentCardsBinding extends StartRideLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers positions 1 to 13; position 0 is left out because it is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.txtBack, 2);
        sViewsWithIds.put(R.id.tvCenterTitle, 3);
        sViewsWithIds.put(R.id.btnStartRide, 4);
        sViewsWithIds.put(R.id.llCards, 5);
        sViewsWithIds.put(R.id.rcvCardList, 6);
        sViewsWithIds.put(R.id.tvNoCards, 7);
        sViewsWithIds.put(R.id.tvAddCard, 8);
        sViewsWithIds.put(R.id.rlPaymentNotAdd, 9);
        sViewsWithIds.put(R.id.imgPaymentIcon, 10);
        sViewsWithIds.put(R.id.addPayT1, 11);
        sViewsWithIds.put(R.id.addPayT2, 12);
        sViewsWithIds.put(R.id.tvAddCardIfNotAdd, 13);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // General fields.
    private long mDirtyFlags;


    public PaymentCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, positions 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PaymentCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindingArray) {
        // Order follows StartRideLayoutBinding's parameters. Position 13, tvAddCardIfNotAdd, is
        // cast to AppCompatButton, while position 8, tvAddCard, is cast to TextView. The layout
        // must declare those types or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindingArray[11]
            , (TextView) bindingArray[12]
            , (AppCompatButton) bindingArray[4]
            , (ImageView) bindingArray[10]
            , (LinearLayout) bindingArray[5]
            , (RecyclerView) bindingArray[6]
            , (RelativeLayout) bindingArray[9]
            , (RelativeLayout) bindingArray[1]
            , (TextView) bindingArray[8]
            , (AppCompatButton) bindingArray[13]
            , (TextView) bindingArray[3]
            , (TextView) bindingArray[7]
            , (TextView) bindingArray[2]
        );
        // Every bit is set until invalidateAll below replaces the value with 0x2.
        this.mDirtyFlags = -1L;
            this.rootLayout = (RelativeLayout) bindingArray[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 0x2L;
            }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
