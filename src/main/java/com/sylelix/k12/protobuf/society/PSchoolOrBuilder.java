/*
 * Read-side type for PSchool values; it adds no members to MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.society;

import com.google.protobuf.MessageOrBuilder;

public interface PSchoolOrBuilder
    extends MessageOrBuilder {
}
