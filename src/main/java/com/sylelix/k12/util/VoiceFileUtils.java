/*
 * Builds one AMR file from the separate recordings made between pauses, and sums their durations.
 * getOutputVoiceFile reads each segment fully into memory. headerLength and startsWith find which
 * of the two AMR headers opens a segment, so that only the first copied segment keeps its header.
 */
package com.sylelix.k12.util;

import android.content.Context;

import com.sylelix.k12.recorder.RecorderParams;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import timber.log.Timber;

/**
 * Joins the segments of a paused and resumed recording into one AMR file.
 */
public class VoiceFileUtils {

    private static final byte[] AMR_NB_HEADER = "#!AMR\n".getBytes();
    private static final byte[] AMR_WB_HEADER = "#!AMR-WB\n".getBytes();

    /**
     * Writes a new file beside the first segment: the first segment whole, then each later one
     * without its AMR file header, so the frames follow one another under a single header. Segments
     * whose file is missing are skipped. Returns null if the file cannot be written.
     */
    public static File getOutputVoiceFile(Context context, List<RecorderParams> recorderParams) {
        // An empty list throws here. The merged file goes into the first entry's folder even when
        // that segment's file is missing.
        File first = recorderParams.get(0).getOutputFile();
        // The current-time prefix keeps merges into the same folder from overwriting one another,
        // unless two are made within the same millisecond.
        File output = new File(first.getParentFile(), System.currentTimeMillis() + "_merged.amr");
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(output));
            try {
                boolean headerWritten = false;
                for (RecorderParams params : recorderParams) {
                    File segment = params.getOutputFile();
                    if (segment == null || !segment.exists()) {
                        continue;
                    }
                    BufferedSource source = Okio.buffer(Okio.source(segment));
                    byte[] bytes;
                    try {
                        bytes = source.readByteArray();
                    } finally {
                        source.close();
                    }
                    // headerWritten, not the list position, decides which segment keeps its
                    // header, so if the first entry was skipped the first existing segment keeps
                    // it. A later narrowband segment loses its first 6 bytes, a wideband one 9; a
                    // segment with neither header is copied whole.
                    int skip = headerWritten ? headerLength(bytes) : 0;
                    sink.write(bytes, skip, bytes.length - skip);
                    headerWritten = true;
                }
            } finally {
                // Closing flushes the buffered bytes to the file, and it runs even when reading a
                // segment fails.
                sink.close();
            }
        } catch (IOException e) {
            Timber.e(e, "getOutputVoiceFile");
            return null;
        }
        return output;
    }

    /**
     * Total length of the segments, in the unit RecorderParams keeps (milliseconds).
     */
    public static int getVoiceDuration(List<RecorderParams> recorderParams) {
        // Counts every entry, including those whose file the merge skips.
        int duration = 0;
        for (RecorderParams params : recorderParams) {
            duration += params.getRecordingTime();
        }
        return duration;
    }

    private static int headerLength(byte[] bytes) {
        // Both orders give the same answer, since the two headers differ at their sixth byte ('\n'
        // against '-'). The result is how many leading bytes to drop.
        if (startsWith(bytes, AMR_WB_HEADER)) {
            return AMR_WB_HEADER.length;
        }
        if (startsWith(bytes, AMR_NB_HEADER)) {
            return AMR_NB_HEADER.length;
        }
        return 0;
    }

    private static boolean startsWith(byte[] bytes, byte[] prefix) {
        // Compares only the first prefix.length bytes. A file shorter than the header, including
        // an empty one, never matches and so is copied whole.
        return bytes.length >= prefix.length && Arrays.equals(Arrays.copyOf(bytes, prefix.length), prefix);
    }
}
