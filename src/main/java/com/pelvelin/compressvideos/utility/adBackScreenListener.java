/*
 * Callback interface with the single no-argument method BackScreen.
 */
package com.pelvelin.compressvideos.utility;

public interface adBackScreenListener {
    public void BackScreen();
}
