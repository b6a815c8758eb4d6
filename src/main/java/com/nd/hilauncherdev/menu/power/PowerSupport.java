package com.nd.hilauncherdev.menu.power;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DeviceUtil;

import java.io.DataOutputStream;
import java.io.File;

/**
 * Shuts down or restarts the phone through the su binary (rooted phones only).
 */
public class PowerSupport {

    private static final String[] REBOOT_COMMANDS = {"/system/bin/reboot", "/system/bin/toolbox", "/system/bin/toybox"};

    /**
     * Whether the system has a command that shuts down or restarts the phone.
     */
    public static boolean isAvailable() {
        for (String path : REBOOT_COMMANDS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one shell command as root; false if su is missing or the command fails.
     */
    static boolean runAsRoot(Context context, String command) {
        if (!isAvailable() || DeviceUtil.getSuPath().length() == 0) {
            return false;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(DeviceUtil.getSuPath());
            DataOutputStream out = new DataOutputStream(process.getOutputStream());
            out.writeBytes(command + "\n");
            out.writeBytes("exit\n");
            out.flush();
            return process.waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
