/*
 * Holds a fixed SDK version string and an HttpOsBean, both set when constructed and replaceable
 * through their setters.
 */
package com.obtaren.easdk.bean;

public class HttpBaseBean {
  private String sdkVersion;
  private HttpOsBean os;
  public HttpBaseBean() {
    setSdkVersion("2.2.6");
    setOs(new HttpOsBean());
  }

  public HttpOsBean getOs() {
    return os;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public void setOs(HttpOsBean os) {
    this.os = os;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
}
