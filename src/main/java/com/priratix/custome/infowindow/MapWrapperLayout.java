package com.priratix.custome.infowindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout that holds the map on the home tab.
 */
public class MapWrapperLayout extends RelativeLayout {

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
