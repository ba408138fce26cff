/*
 * Read-side type for PHomework values, adding nothing beyond MessageOrBuilder's generic access.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PHomeworkOrBuilder
    extends MessageOrBuilder {
}
