/*
 * Read-side type for PHomeworkReview values; it declares no members of its own.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PHomeworkReviewOrBuilder
    extends MessageOrBuilder {
}
