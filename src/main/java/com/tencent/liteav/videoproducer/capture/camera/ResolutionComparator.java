/*
 * Supplies one shared Comparator for resolutions stored as int arrays, handing each comparison to
 * CameraCapturer.compareResolution.
 */
package com.tencent.liteav.videoproducer.capture.camera;

import java.util.Comparator;

final class ResolutionComparator implements Comparator {
    //定义 一个 实体 ResolutionComparator  保证所有使用到 这个 对象的类 都指向同一个方法信息。
    private static final ResolutionComparator instance = new ResolutionComparator();

    private ResolutionComparator() {

    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Both arguments must be int arrays; any other type throws ClassCastException.
        return CameraCapturer.compareResolution((int[]) object, (int[]) object2);
    }
}
