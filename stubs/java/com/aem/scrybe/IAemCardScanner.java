/*
 * Stand-in for the card-scanner callback interface of the AEM Scrybe device SDK, which can't be
 * had here (a device's SDK): told the raw data of a swiped or scanned card.
 */
package com.aem.scrybe;

public interface IAemCardScanner {

    void onScanMSR(String buffer, CardReader.CARD_TRACK cardTrack);

    void onScanDLCard(String buffer);

    void onScanRCCard(String buffer);

    void onScanRFD(String buffer);

    void onScanPacket(String buffer);
}
