// Stand-in for the play-billing class that holds a measurement connection in C (kind 2).
package com.google.android.gms.internal.play_billing;

public class s0_2 {
    public Object C;
}
