/*
 * Single callback carrying a PAppResponse, an Exception, a List of T and a more flag.
 */
package com.sylelix.k12;

import com.ixvovik.sdk.protobuf.PAppResponse;

import java.util.List;

public interface DataCallback<T> {
    void call(PAppResponse response,
              Exception e,
              List<T> data,
              boolean more);
}
