package com.priratix.custome.swiperecycleview;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which list rows are swiped open, by a key of the row's item, so a recycled
 * SwipeRevealLayout shows the state of the item it now holds. With setOpenOnlyOne(true), opening
 * one row closes the others.
 */
public class ViewBinderHelper {

    private final Set<String> openKeys = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String key) {
        layouts.values().remove(layout);
        layouts.put(key, layout);
        layout.setStateListener(null);
        if (openKeys.contains(key)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener(opened -> {
            if (!opened) {
                openKeys.remove(key);
                return;
            }
            if (openOnlyOne) {
                for (String other : new HashSet<>(openKeys)) {
                    SwipeRevealLayout otherLayout = layouts.get(other);
                    openKeys.remove(other);
                    if (otherLayout != null && otherLayout != layout) {
                        otherLayout.close(true);
                    }
                }
            }
            openKeys.add(key);
        });
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }
}
