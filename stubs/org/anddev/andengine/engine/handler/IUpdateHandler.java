/* Stand-in for AndEngine's IUpdateHandler: called on each update of the engine or scene. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
