// Stand-in for the Fabric SDK: starts no kit, so nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * This returns void, unlike the real Fabric.with, which returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
    }
}
