/*
 * Sets up a streaming mono 16-bit track at 44100 Hz, sized from the given buffer length; the
 * volatile playing flag is read across threads.
 */
package audioplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import audiorecorder.AudioRecorder;

/** Plays a recorder's buffers on a streaming track while playing is set (kind 20). */
public class AudioPlayer {
    public final AudioRecorder recorder;
    public final int bufferSize;
    public final AudioTrack audioTrack;
    public volatile boolean playing;

    public AudioPlayer(AudioRecorder recorder, int bufferSize) {
        this.recorder = recorder;
        this.bufferSize = bufferSize;
        // The buffer argument is in bytes, so bufferSize 16-bit samples need bufferSize * 2: 1024
        // samples give 2048 bytes.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2, AudioTrack.MODE_STREAM);
    }
}
