/*
 * Stand-in for the ESC/POS printer library's EscPosParserException (com.dantsu.escposprinter),
 * which no registry here serves: thrown when the text to print can't be read.
 */
package com.dantsu.escposprinter.exceptions;

public class EscPosParserException extends Exception {

    public EscPosParserException(String message) {
        super(message);
    }
}
