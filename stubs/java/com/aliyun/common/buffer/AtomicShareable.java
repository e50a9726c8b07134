// Stand-in for the Aliyun SDK's buffer AtomicShareable: a reference-counted object; dropping the last reference calls onLastRef.
package com.aliyun.common.buffer;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicShareable<T> {

    protected final Recycler<T> _Recycler;
    private final AtomicInteger _RefCount = new AtomicInteger(1);

    public AtomicShareable(Recycler<T> recycler) {
        this._Recycler = recycler;
    }

    /**
     * 复用前调用，引用计数回到 1
     */
    public void reset() {
        _RefCount.set(1);
    }

    public void release() {
        if (_RefCount.decrementAndGet() == 0) {
            onLastRef();
        }
    }

    protected abstract void onLastRef();
}
