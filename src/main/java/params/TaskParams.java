package params;

/** The target of the kind 26 constructor. */
public class TaskParams {
}
