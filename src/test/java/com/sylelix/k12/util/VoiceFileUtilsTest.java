/*
 * Checks that VoiceFileUtils joins recorded AMR-WB segments into one file and sums their
 * durations.
 */
package com.sylelix.k12.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sylelix.k12.recorder.RecorderParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class VoiceFileUtilsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes a temporary file holding the AMR-WB header followed by the given text as frames. It
     * wraps the file in RecorderParams together with its recording time in milliseconds.
     */
    private RecorderParams segment(String name, String frames, int ms) throws Exception {
        File file = dir.newFile(name);
        Files.write(file.toPath(), ("#!AMR-WB\n" + frames).getBytes());
        RecorderParams params = new RecorderParams(true, name);
        params.setOutputFile(file);
        params.setRecordingTime(ms);
        return params;
    }

    @Test
    public void mergesSegmentsUnderOneHeader() throws Exception {
        List<RecorderParams> segments = Arrays.asList(
                segment("1.amr", "frames1", 3000), segment("2.amr", "frames2", 1500));
        File merged = VoiceFileUtils.getOutputVoiceFile(null, segments);
        // The header appears once: the second file's header is expected to be dropped and its
        // frames appended directly after the first file's frames.
        assertArrayEquals("#!AMR-WB\nframes1frames2".getBytes(), Files.readAllBytes(merged.toPath()));
        // 3000 + 1500 = 4500 ms, the sum of the segments' recording times.
        assertEquals(4500, VoiceFileUtils.getVoiceDuration(segments));
    }
}
