// Stand-in for com.ethanhua:skeleton (Skeleton), which no registry here serves. Only the members the
// app calls.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
