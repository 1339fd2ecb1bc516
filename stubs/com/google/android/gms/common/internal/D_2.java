// Stand-in for the play-services precondition helper; hands on to the real Preconditions.
package com.google.android.gms.common.internal;

public class D_2 {
    public static <T> T h(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
