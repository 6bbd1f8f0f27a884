package com.qx.qmflh.module.view.shot;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

/**
 * Registers the view snapshot module ("RNViewShot") of the npm package react-native-view-shot,
 * whose Java the build takes from that package.
 */
public class ViewShotPackage extends RNViewShotPackage {
}
