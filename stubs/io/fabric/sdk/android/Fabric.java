package io.fabric.sdk.android;

import android.content.Context;

/**
 * Plain stand-in for Fabric (the crash-reporting host that cannot be had here), not the real
 * library: with() accepts the kits and reports nothing anywhere.
 */
public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
