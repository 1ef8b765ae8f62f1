/*
 * Checked exception, with no message, that NetWork.connect throws when the device reports no
 * network connection.
 */
package com.sj33333.wisdomtown.daliang.network;

public class NoNetWorkException extends Exception {
    public NoNetWorkException() {
        super();
    }

}
