package app.tasks;

/** The unused argument of the kind 4 constructor. */
public class ControllerTask {
}
