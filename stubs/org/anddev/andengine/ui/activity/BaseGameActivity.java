/* Stand-in for AndEngine's BaseGameActivity: it loads the game on the first resume, hands the
 * view's touches to the engine and pauses the engine with the activity. It renders nothing. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;
	private boolean mInGameCall;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public void onPauseGame() {
	}

	public void onResumeGame() {
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		final View view = new View(this);
		view.setOnTouchListener((pView, pEvent) -> this.mEngine.onTouch(pView, pEvent));
		this.setContentView(view);
	}

	/* onResumeGame() and onPauseGame() may call super.onResume() and super.onPause(), which come
	 * back here: mInGameCall keeps that from looping. */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.mInGameCall) {
			return;
		}
		this.mInGameCall = true;
		if (this.mGameLoaded) {
			this.onResumeGame();
		} else {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
		}
		this.mEngine.start();
		this.mInGameCall = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mInGameCall) {
			return;
		}
		this.mInGameCall = true;
		this.mEngine.stop();
		this.onPauseGame();
		this.mInGameCall = false;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
