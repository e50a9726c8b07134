// Stand-in for the Aliyun SDK's buffer Recycler: takes back an object whose last reference was dropped.
package com.aliyun.common.buffer;

public interface Recycler<T> {

    void recycle(T data);
}
