/*
 * Abstract data-binding base for the booking fragment layout. It holds twenty-one views as public
 * final fields, including a scroll container, a progress bar, two lists and a
 * WrapContentHeightViewPager. Unlike the receipt binding, it declares no view model field and no
 * setter, so this base carries views only.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priratix.booking.fragment.WrapContentHeightViewPager;

/**
 * Holds the views of the booking fragment layout as final fields; a subclass finds them and passes
 * them in.
 */
public abstract class BottomSheetHomeRideBinding extends ViewDataBinding {
    /**
     * This frame is the single FrameLayout and comes first in the constructor, right after the
     * base arguments.
     */
    public final FrameLayout frameContainer;
    public final ImageView imageIconOne;
    public final ImageView imageIconTwo;
    public final LinearLayout llFirst;
    public final LinearLayout llSecond;
    public final LinearLayout llThird;
    /**
     * The nested scroll view is held separately from the two RecyclerViews it may contain, so a
     * caller can scroll it directly.
     */
    public final NestedScrollView nestedScroll;
    public final ProgressBar progressBar;
    /**
     * The two lists are set up by their users: this class gives them no layout manager or adapter.
     */
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RelativeLayout rlOne;
    public final RelativeLayout rlTwo;
    public final RelativeLayout rlThree;
    public final RelativeLayout rlFour;
    public final RelativeLayout rlFive;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final TextView tvFive;
    /**
     * The view pager is the last parameter, and its type is the app's own
     * WrapContentHeightViewPager rather than the library pager.
     */
    public final WrapContentHeightViewPager viewPager;

    /**
     * Parameters are grouped by type, with numbered names in numeric order. The five
     * RelativeLayouts, five TextViews, three LinearLayouts and two RecyclerViews share types, so a
     * swapped pair compiles but binds the wrong views.
     */
    protected BottomSheetHomeRideBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout
            frameContainer, ImageView imageIconOne, ImageView imageIconTwo, LinearLayout llFirst, LinearLayout
                                             llSecond, LinearLayout llThird, NestedScrollView nestedScroll,
                                     ProgressBar progressBar, RecyclerView recyclerOne, RecyclerView recyclerTwo,
                                     RelativeLayout rlOne, RelativeLayout rlTwo, RelativeLayout rlThree,
                                     RelativeLayout rlFour, RelativeLayout rlFive, TextView tvOne, TextView tvTwo,
                                     TextView tvThree, TextView tvFour, TextView tvFive, WrapContentHeightViewPager
                                             viewPager) {
        // ViewDataBinding keeps the component and root view, and uses the local field count to
        // size its tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is set once from the parameter of the same name, so parameter order alone
        // decides which view a field holds.
        this.frameContainer = frameContainer;
        this.imageIconOne = imageIconOne;
        this.imageIconTwo = imageIconTwo;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.nestedScroll = nestedScroll;
        this.progressBar = progressBar;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.rlOne = rlOne;
        this.rlTwo = rlTwo;
        this.rlThree = rlThree;
        this.rlFour = rlFour;
        this.rlFive = rlFive;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.viewPager = viewPager;
    }

}
