/*
 * Stand-in for the ESC/POS printer library's EscPosPrinter (com.dantsu.escposprinter), which no
 * registry here serves. It prints the library's text markup line by line: a leading [L], [C] or
 * [R] sets the line's alignment, <img>hex</img> sends the image command written by
 * PrinterTextParserImg, and the rest of the line is sent as text in windows-1252 (the bill text
 * uses no other tags). With no connection it prints nothing.
 */
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.nio.charset.Charset;

public class EscPosPrinter extends EscPosPrinterSize {

    private static final byte[] RESET = {0x1B, 0x40};
    private static final byte[] LINE_FEED = {0x0A};
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};
    private static final Charset CHARSET = Charset.forName("windows-1252");

    private DeviceConnection printer;

    public EscPosPrinter(DeviceConnection printer, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine)
            throws EscPosConnectionException {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        if (printer != null) {
            this.printer = printer.connect();
        }
    }

    public EscPosPrinter printFormattedText(String text)
            throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        return print(text, false);
    }

    public EscPosPrinter printFormattedTextAndCut(String text)
            throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        return print(text, true);
    }

    private EscPosPrinter print(String text, boolean cut) throws EscPosConnectionException, EscPosParserException {
        if (printer == null || !printer.isConnected()) {
            return this;
        }
        printer.write(RESET);
        for (String line : text.split("\n", -1)) {
            // Only a tag at the very start of a line is read here; the library also accepts later
            // column tags such as [L]name[R]price and style tags like <b>, which this stub sends
            // to the printer as literal characters.
            if (line.startsWith("[L]") || line.startsWith("[C]") || line.startsWith("[R]")) {
                printer.write(new byte[]{0x1B, 0x61, (byte) "LCR".indexOf(line.charAt(1))});
                line = line.substring(3);
            }
            int start;
            while ((start = line.indexOf("<img>")) >= 0) {
                int end = line.indexOf("</img>", start);
                if (end < 0) {
                    throw new EscPosParserException("Missing </img> in: " + line);
                }
                printer.write(line.substring(0, start).getBytes(CHARSET));
                printer.write(hexToBytes(line.substring(start + 5, end)));
                line = line.substring(end + 6);
            }
            printer.write(line.getBytes(CHARSET));
            printer.write(LINE_FEED);
        }
        if (cut) {
            printer.write(CUT);
        }
        printer.send();
        return this;
    }

    private static byte[] hexToBytes(String hex) throws EscPosParserException {
        if (hex.length() % 2 != 0) {
            throw new EscPosParserException("Odd image data length.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
        } catch (NumberFormatException e) {
            throw new EscPosParserException("Bad image data: " + e.getMessage());
        }
        return bytes;
    }

    public EscPosPrinter disconnectPrinter() {
        if (printer != null) {
            printer.disconnect();
            printer = null;
        }
        return this;
    }
}
