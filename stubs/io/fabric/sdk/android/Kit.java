// Stand-in for Fabric's Kit: a module handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * This declares no abstract methods, unlike the real Kit.
 */
public abstract class Kit {
}
