// Stand-in for com.ethanhua:skeleton (Skeleton), which no registry here serves. Only the members the
// app calls: bind(RecyclerView) and bind(View), each giving a builder of a SkeletonScreen.
package com.ethanhua.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
