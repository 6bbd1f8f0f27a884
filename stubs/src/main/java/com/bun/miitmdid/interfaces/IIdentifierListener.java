// Stand-in for the MSA OAID SDK's IIdentifierListener (not served): receives whether ids are supported and the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier idSupplier);
}
