package com.eltatia.start;

import java.io.PrintStream;

/**
 * The device's part for its Play services (stubs/java) and sensors: its position and location
 * setting, and what the phone's Google account, camera and code scanner are shown. Device hands it
 * the commands it does not know itself.
 */
public class PlayServicesDevice {

    /** Carries out one command split into words; returns false when it is not one of these. */
    public static boolean command(String[] w, PrintStream out) {
        return false;
    }
}
