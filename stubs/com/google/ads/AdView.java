/* Stand-in for the ad SDK's AdView: it fetches and shows no ads; destroy() releases nothing. */
package com.google.ads;

public class AdView {
	public void destroy() {
	}
}
