// Stand-in for the MSA OAID SDK's IdSupplier (not served): the device ids the SDK hands to its listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
