/* Stand-in for AndEngine's RatioResolutionPolicy: nothing is rendered, so there is no surface to fit. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pRatioWidth, final float pRatioHeight) {
	}
}
