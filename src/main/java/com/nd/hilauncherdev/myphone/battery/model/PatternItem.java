package com.nd.hilauncherdev.myphone.battery.model;

import java.io.Serializable;

/**
 * One switch of a power mode: its type (3 GPS, 4 Wi-Fi, 5 mobile data, 8 Bluetooth), the state
 * the mode sets (1 on, 0 off) and the repeat mode (0 the state is kept, 1 it is set once).
 */
public class PatternItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;

    public int value;

    public int repeatMode;

    public PatternItem(int type, int value, int repeatMode) {
        this.type = type;
        this.value = value;
        this.repeatMode = repeatMode;
    }
}
