/*
 * Serializable install-report response made of a result bean plus data holding a uniqueId.
 */
package com.qx.base.entity;

import java.io.Serializable;

public class InstallReportResultBean implements Serializable {
  public BaseResultBean result;
  public InstallReportData data;

  public static class InstallReportData {
    public String uniqueId;
  }
}
