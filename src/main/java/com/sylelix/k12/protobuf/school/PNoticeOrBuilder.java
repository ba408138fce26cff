/*
 * Read-side type for PNotice values, relying wholly on MessageOrBuilder's generic accessors.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PNoticeOrBuilder
    extends MessageOrBuilder {
}
