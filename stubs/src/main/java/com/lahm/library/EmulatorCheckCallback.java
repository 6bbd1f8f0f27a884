// Replacement for the EasyProtector emulator check (com.lahm.library), which no registry serves; written from its callers.
package com.lahm.library;

public interface EmulatorCheckCallback {
    /** Receives what the check found about the device. */
    void findEmulator(String emulatorInfo);
}
