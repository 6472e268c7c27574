// Stand-in for DuoNavigationDrawer (nl.psdcompany:duo-navigation-drawer), which no registry here
// serves. The app only casts the drawer's menu view to it; its items come from the layout.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DuoMenuView extends RelativeLayout {

    public DuoMenuView(Context context) {
        super(context);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
