/*
 * Stand-in for the card reader of the AEM Scrybe device SDK, which can't be had here (a device's
 * SDK). There is no card reader on this machine: no card is ever reported to the scanner, and
 * decoding gives records with no fields filled.
 */
package com.aem.scrybe;

public class CardReader {

    public enum CARD_TRACK {
        TRACK1,
        TRACK2
    }

    /** A magnetic-stripe (credit) card. */
    public static class MSRCardData {
        public String m_cardNumber;
        public String m_AccoundHolderName;
        public String m_expiryDate;
        public String m_serviceCode;
        public String m_pvkiNumber;
        public String m_pvvNumber;
        public String m_cvvNumber;
    }

    /** A driving licence card. */
    public static class DLCardData {
        public String NAME;
        public String SWD_OF;
        public String DOB;
        public String DL_NUM;
        public String ISS_AUTH;
        public String DOI;
        public String VALID_TP;
        public String VALID_NTP;
    }

    /** A vehicle registration card. */
    public static class RCCardData {
        public String REG_NUM;
        public String REG_NAME;
        public String REG_UPTO;
    }

    private final IAemCardScanner scanner;

    public CardReader(IAemCardScanner scanner) {
        this.scanner = scanner;
    }

    public MSRCardData decodeCreditCard(String buffer, CARD_TRACK cardTrack) {
        return new MSRCardData();
    }

    public DLCardData decodeDLData(String buffer) {
        return new DLCardData();
    }

    public RCCardData decodeRCData(String buffer) {
        return new RCCardData();
    }
}
