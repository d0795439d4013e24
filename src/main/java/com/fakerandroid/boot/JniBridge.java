/*
 * Declares one method, callJava, through which a command string reaches Java code.
 */
package com.fakerandroid.boot;

public interface JniBridge {
    // Commands sent by the game.
    void callJava(String msg);
}
