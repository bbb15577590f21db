/*
 * Build-time switches that other SDK code reads as compile-time constants.
 */
package com.talletia.servicesdk.comm;

public class ClientConst
{
    /** UI demo build: login then skips the network check. */
    public static final boolean IS_UI_DEMO_VERSION = false;
}
