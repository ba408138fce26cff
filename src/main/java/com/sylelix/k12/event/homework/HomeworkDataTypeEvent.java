/*
 * Announces an int data type chosen for homework data. There is no error constructor, so every
 * instance carries a value.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 作业数据类型事件
 **/
public class HomeworkDataTypeEvent extends AppBaseEvent {
    private int dataType;

    public HomeworkDataTypeEvent(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }
}
