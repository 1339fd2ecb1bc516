/*
 * Starts recording in the constructor, and on each process() call fills recordBuffer from the
 * microphone; the locked flag tells other threads that a read is under way.
 */
package audiorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/** Records 16-bit mono buffers from the microphone. */
public class AudioRecorder {
    private final AudioRecord audioRecord;
    public final short[] recordBuffer;
    public final short[] playBuffer;
    public final int bufferLength;
    public volatile boolean locked;

    public AudioRecorder(int bufferLength) {
        this.bufferLength = bufferLength;
        recordBuffer = new short[bufferLength];
        playBuffer = new short[bufferLength];
        // The size is in bytes, two per 16-bit sample, so 512 samples need 1024 bytes.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferLength * 2);
        audioRecord.startRecording();
    }

    public void process() {
        locked = true;
        // read blocks until samples arrive, and locked stays true for that whole time.
        audioRecord.read(recordBuffer, 0, bufferLength);
        locked = false;
    }
}
