/*
 * Exposes the client version number as a compile-time constant.
 */
package com.fenrelia.logic.__;

public final class AppVersion {
    public final static int CLIENT_VER = 195;

}
