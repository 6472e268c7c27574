/*
 * Looks up the required RecyclerView rcvAssetList under source for a
 * DialogMultiAssetOnSameLocationListView. If the id is absent or names a view that is not a
 * RecyclerView, the lookup itself throws IllegalStateException.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.Utils;

public final class DialogMultiAssetOnSameLocationListView_ViewBinding implements Unbinder {
    public DialogMultiAssetOnSameLocationListView_ViewBinding(DialogMultiAssetOnSameLocationListView target, View source) {
        // The view is looked up, then construction always fails.
        RecyclerView rcvAssetList = Utils.findRequiredViewAsType(source, R.id.rcvAssetList, "field 'rcvAssetList'", RecyclerView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
