/*
 * Callback pair that RecorderService uses to push progress snapshots and numbered errors.
 */
package com.sylelix.k12.recorder;

public interface RecordListener {

    void onRecord(RecorderParams recoderParams);

    void onRecordError(int errorCode, String errorMsg);

}
