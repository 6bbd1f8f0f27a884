package com.obtaren.easdk.bean;

import android.text.TextUtils;
import android.content.Context;
import android.os.Build;

import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.util.CommonUtils;

/**
 * Device and app details. Brand, channel, platform and version are always set, but packageName and
 * mac stay null when no Context is available.
 */
public class HttpOsBean {
  private String brand;
  private String channel;
  private String mac;
  private String packageName;
  private String platform;
  private String version;

  public HttpOsBean() {
    //手机品牌
    String brand = Build.BRAND;
    setBrand(brand);
    setChannel("default");
    setPlatform("android");
    //设置手机版本
    String version = Build.VERSION.RELEASE;
    setVersion(version);
    Context ctx = ContextManager.getContext();
    // Without a Context, the package name and device identifier cannot be read, so construction
    // stops here and leaves those two fields null.
    if (ctx == null) {
      return;
    }
    setPackageName(CommonUtils.getPackageName(ctx));

    //mac地址部分
    String mac = CommonUtils.getMac(ctx);
    // When the MAC value is empty, the IMEI is tried in its place.
    if (TextUtils.isEmpty(mac)) {
      mac = CommonUtils.getIMEI(ctx);
    }
    // If the value is still empty, an MD5 of brand, OS version, package name and the
    // current millisecond time is used. Because the time is included, this value differs every
    // time the bean is built.
    if (TextUtils.isEmpty(mac)) {
      mac = brand + version + CommonUtils.getPackageName(ctx) + System.currentTimeMillis();
      mac = CommonUtils.getMD5(mac);
    }
    //赋值 mac地址
    setMac(mac);
  }

  public String getBrand() {
    return brand;
  }

  public String getChannel() {
    return channel;
  }

  public String getMac() {
    return mac;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPlatform() {
    return platform;
  }

  public String getVersion() {
    return version;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
