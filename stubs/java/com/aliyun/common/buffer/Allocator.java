// Stand-in for the Aliyun SDK's buffer Allocator: creates (or resets for reuse), recycles and finally frees pooled objects.
package com.aliyun.common.buffer;

public interface Allocator<T> {

    /**
     * data 为可复用的旧对象（可为 null）
     */
    T allocate(Recycler<T> recycler, T data);

    void recycle(T data);

    void release(T data);
}
