/*
 * Empty extension of MessageOrBuilder that gives this message its own type.
 */
package com.sylelix.k12.protobuf.catalog;

public interface PProvinceOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}
