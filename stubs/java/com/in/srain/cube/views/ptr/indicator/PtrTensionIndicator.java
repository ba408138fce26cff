// Stand-in (small working replacement) for the pull-to-refresh library's tension indicator, which
// the app's header installs and reads; positions as in PtrIndicator.
package com.in.srain.cube.views.ptr.indicator;

/**
 * Adds no tension curve, unlike the library's, so pulls move as with PtrIndicator.
 */
public class PtrTensionIndicator extends PtrIndicator {
}
