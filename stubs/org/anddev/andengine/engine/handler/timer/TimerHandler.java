/* Stand-in for AndEngine's TimerHandler: calls its callback once, when its time has passed. */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Fires once with no reset; AndEngine's TimerHandler can be reset or auto-reset.
 */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;
		if (!this.mTimerCallbackTriggered && this.mSecondsElapsed >= this.mTimerSeconds) {
			this.mTimerCallbackTriggered = true;
			this.mTimerCallback.onTimePassed(this);
		}
	}
}
