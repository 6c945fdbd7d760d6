/*
 * Stand-in for the ESC/POS printer library's EscPosEncodingException (com.dantsu.escposprinter),
 * which no registry here serves: thrown when the text can't be put in the printer's character set.
 */
package com.dantsu.escposprinter.exceptions;

public class EscPosEncodingException extends Exception {

    public EscPosEncodingException(String message) {
        super(message);
    }
}
