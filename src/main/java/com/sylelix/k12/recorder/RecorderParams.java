/*
 * Holds the settings and live status of one recording. The caller fills in the name, quality flag
 * and output file. RecorderService writes back the state, elapsed milliseconds and volume, and
 * passes this same object to every listener callback.
 */
package com.sylelix.k12.recorder;

import java.io.File;
import java.io.Serializable;

public class RecorderParams implements Serializable {
    private String name;
    /**
     * Both constructors start this at -1.
     */
    long maxFileSize;
    /**
     * In RecorderService, true selects AMR wide band at 16 kHz and false selects narrow band at 8
     * kHz.
     */
    boolean highQuality;
    private File outputFile;
    private int state;

    private int recordingTime;
    private double volume;

    public RecorderParams(){
        maxFileSize = -1;
    }
    public RecorderParams(boolean highQuality,String name){
        this.highQuality = highQuality;
        this.name = name;
        maxFileSize = -1;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public boolean isHighQuality() {
        return highQuality;
    }
    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }
    public long getMaxFileSize() {
        return maxFileSize;
    }
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
    public File getOutputFile() {
        return outputFile;
    }
    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public int getRecordingTime() {
        if(recordingTime < 0){
            recordingTime = 0;
        }
        return recordingTime;
    }
    public void setRecordingTime(int recordingTime) {
        // A negative time is ignored and the previous value kept, so setRecordingTime(-5) after
        // 3000 leaves 3000.
        if(recordingTime >= 0){
            this.recordingTime = recordingTime;
        }
    }
    public double getVolume() {
        return volume;
    }
    public void setVolume(double volume) {
        this.volume = volume;
    }
    @Override
    public String toString() {
        String str = "";
        // Each part starts with a comma, so the result begins with ",outputFile:"; outputFile must
        // be set before this is called.
        str += ",outputFile:"+this.outputFile.getAbsolutePath();
        str += ",state:"+state;
        str += ",recordingTime:"+recordingTime;
        return str;
    }
}
