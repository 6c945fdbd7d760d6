/*
 * Stand-in for the callback interface of the AEM Scrybe printer/card-scanner device SDK, which
 * can't be had here (a device's SDK): told which printers a search found.
 */
package com.aem.scrybe;

import java.util.ArrayList;

public interface IAemScrybe {

    void onDiscoveryComplete(ArrayList<String> printerList);
}
