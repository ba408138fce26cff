/*
 * Connection states; doConnect treats any ordinal above Zero as busy.
 */
package com.sylelix.k12.im;

public enum IMClientStatus {

    Zero,
    Init,
    Connecting,
    ConnectToHost,
    ConnectSuccess,
    ConnectFailure,
    WriteError

}
