/*
 * Runs the device task kinds under Robolectric: kind 7 on a WakeLockHolder driven by the paused
 * main looper, kind 19 on an A_2, and kinds 22 and 20 on an audio recorder and player fed by a
 * fake microphone. The audio test runs kind 20 on its own thread. It uses the recorder's locked
 * flag and the player's playing flag to hold that loop and then end it.
 */
package app.tasks;

import static app.tasks.Checks.await;
import static app.tasks.Checks.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioTrack;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import androidx.lifecycle.A_2;
import audioplayer.AudioPlayer;
import audiorecorder.AudioRecorder;
import wakelock.WakeLockHolder;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void kind7ForceReleasesTheLockOnTimeout() {
        // held takes the lock twice, so two timeout tasks are due at the same moment and its count
        // is 2.
        WakeLockHolder held = new WakeLockHolder(app, "held");
        held.acquire(1000);
        held.acquire(1000);
        // released is freed before its timeout, so its later timeout task finds the lock free and
        // must log nothing.
        WakeLockHolder released = new WakeLockHolder(app, "released");
        released.acquire(1000);
        released.release();
        // At 999 ms no timeout has fired yet, so held still has the lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(held.isHeld());
        // The next millisecond reaches the 1000 ms delay: held is forced free despite its count of
        // 2, its count drops to 0, and the force-release is logged with its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(held.isHeld());
        assertEquals(0, held.count);
        assertTrue(logged("held ** IS FORCE-RELEASED ON TIMEOUT **"));
        assertFalse(logged("released **"));
    }

    @Test
    public void kind19SetsThePendingValue() {
        A_2 live = new A_2();
        live.f = "value";
        // Kind 19 must move f into value and leave f set to the shared A_2.k.
        new TaskRunnable(live, 19).run();
        assertEquals("value", live.value);
        assertSame(A_2.k, live.f);
    }

    @Test
    public void kinds22And20RecordAndPlayTheMicrophone() throws InterruptedException {
        // Every read from the fake microphone fills the requested range with 7, so a 7 in any
        // buffer shows it came from a read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                Arrays.fill(buffer, offset, offset + size, (short) 7);
                return size;
            }
        });
        AudioRecorder recorder = new AudioRecorder(64);
        new TaskRunnable(recorder, 22).run();
        // Index 63 is the last of the 64 samples, so a 7 there shows that kind 22 filled the whole
        // buffer.
        assertEquals(7, recorder.recordBuffer[63]);
        AudioPlayer player = new AudioPlayer(recorder, 64);
        player.playing = true;
        // While the recorder is locked, the playback loop starts the track but copies nothing, as
        // the zero still in playBuffer[0] after 50 ms shows.
        recorder.locked = true;
        Thread loop = new Thread(new TaskRunnable(player, 20));
        loop.start();
        Thread.sleep(50);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, player.audioTrack.getPlayState());
        assertEquals(0, recorder.playBuffer[0]);
        // Unlocking lets the loop copy the recorded samples; await polls until the last one has
        // arrived.
        recorder.locked = false;
        await(() -> recorder.playBuffer[63] == 7);
        // Clearing playing must end the loop; the join and the isAlive check fail the test if the
        // loop keeps running.
        player.playing = false;
        loop.join(5000);
        assertFalse(loop.isAlive());
    }
}
