/*
 * Stand-in for the ESC/POS printer library's EscPosConnectionException (com.dantsu.escposprinter),
 * which no registry here serves: thrown when the printer can't be reached or written to.
 */
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {

    public EscPosConnectionException(String message) {
        super(message);
    }
}
