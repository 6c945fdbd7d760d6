/*
 * Stand-in for the ESC/POS printer library's EscPosBarcodeException (com.dantsu.escposprinter),
 * which no registry here serves: thrown when a barcode can't be made from the given text.
 */
package com.dantsu.escposprinter.exceptions;

public class EscPosBarcodeException extends Exception {

    public EscPosBarcodeException(String message) {
        super(message);
    }
}
