// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: it opens no JD page and reports the JD app as not installed.
package com.kepler.jd.sdk.bean;

/** Extra attribution sent with a JD page; the app sends none. */
public class KeplerAttachParameter {
}
