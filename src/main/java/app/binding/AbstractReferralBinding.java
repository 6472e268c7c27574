/*
 * Holds final references to a screen's views: a CardView, a ScrollView, image, text and layout
 * views, and two AppCompat buttons. A concrete subclass fills them once through the protected
 * constructor after ViewDataBinding is initialised, and nothing here changes them afterwards.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractReferralBinding extends ViewDataBinding
{

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnAdRedeem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnEnterCode;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imgCloseDialog;
    @NonNull
    public final android.widget.ImageView imgShareCode;
    @NonNull
    public final android.widget.LinearLayout llMain;
    @NonNull
    public final android.widget.LinearLayout llRedeemLayoyt;
    @NonNull
    public final android.widget.LinearLayout llRefereal;
    @NonNull
    public final android.widget.ScrollView scrBar;
    @NonNull
    public final android.widget.TextView tvInviteText;
    @NonNull
    public final android.widget.TextView tvPlanTitle;
    @NonNull
    public final android.widget.TextView tvRedeemText;
    @NonNull
    public final android.widget.TextView tvReferralCode;
    @NonNull
    public final android.widget.TextView tvT6;

    /**
     * Views are taken by position. The five TextViews and three LinearLayouts share types, so
     * passing two of them in the other order would bind the wrong view silently. Both buttons must
     * be AppCompatButton instances.
     */
    protected AbstractReferralBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatButton btnAdRedeem, androidx.appcompat.widget.AppCompatButton btnEnterCode, androidx.cardview.widget.CardView cardView, android.widget.ImageView imgCloseDialog, android.widget.ImageView imgShareCode, android.widget.LinearLayout llMain, android.widget.LinearLayout llRedeemLayoyt, android.widget.LinearLayout llRefereal, android.widget.ScrollView scrBar, android.widget.TextView tvInviteText, android.widget.TextView tvPlanTitle, android.widget.TextView tvRedeemText, android.widget.TextView tvReferralCode, android.widget.TextView tvT6)
    {
        // Base setup comes first, as Java requires; localFieldCount sets how many observable
        // fields the base watches.
        super(bindingComponent, root, localFieldCount);
        this.btnAdRedeem = btnAdRedeem;
        this.btnEnterCode = btnEnterCode;
        this.cardView = cardView;
        this.imgCloseDialog = imgCloseDialog;
        this.imgShareCode = imgShareCode;
        this.llMain = llMain;
        this.llRedeemLayoyt = llRedeemLayoyt;
        this.llRefereal = llRefereal;
        this.scrBar = scrBar;
        this.tvInviteText = tvInviteText;
        this.tvPlanTitle = tvPlanTitle;
        this.tvRedeemText = tvRedeemText;
        this.tvReferralCode = tvReferralCode;
        this.tvT6 = tvT6;
    }
}
