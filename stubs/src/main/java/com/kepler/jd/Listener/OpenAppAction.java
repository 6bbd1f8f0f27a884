// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: it opens no JD page and reports the JD app as not installed.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
