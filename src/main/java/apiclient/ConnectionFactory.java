package apiclient;

/** The unused factory argument of the kind 26 constructor. */
public class ConnectionFactory {
}
