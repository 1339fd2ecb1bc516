/*
 * Computes a speed from timestamps: a linear ramp up while running, then a linear ramp down from
 * stopValue once stopped.
 */
package autoscroll;

/** The speed of an auto-scroll over time: ramps up to 0.5, and down to 0 after the stop. */
public class ScrollState {
    public long startTime;
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public float velocity;
    public long rampUpDuration = 500;
    public long rampDownDuration = 500;

    public float getValueAt(long time) {
        if (stopTime < 0 || time < stopTime) {
            // With startTime 0 and time 250, this gives 0.5 * 0.5 = 0.25; from time 500 on, it
            // holds at 0.5.
            return 0.5f * Math.max(0f, Math.min(1f, (time - startTime) / (float) rampUpDuration));
        }
        return stopValue * Math.max(0f, 1f - (time - stopTime) / (float) rampDownDuration);
    }
}
