/*
 * Holds final references to a shared top bar: its RelativeLayout, a back text, a skip text, a
 * centre title and a logo image. The phone-entry and web screens reach it as a child binding
 * through their toolbar fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final ImageView imgCenterLogo;
    public final RelativeLayout rlTopBar;
    public final TextView tvCenterTitle;
    public final TextView tvSkip;
    public final TextView txtBack;

    /**
     * The views are stored by position. tvCenterTitle, tvSkip and txtBack are all TextViews, so
     * their order must match the subclass's casts.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCenterLogo,
                             RelativeLayout rlTopBar, TextView tvCenterTitle, TextView tvSkip, TextView txtBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCenterLogo = imgCenterLogo;
        this.rlTopBar = rlTopBar;
        this.tvCenterTitle = tvCenterTitle;
        this.tvSkip = tvSkip;
        this.txtBack = txtBack;
    }

}
