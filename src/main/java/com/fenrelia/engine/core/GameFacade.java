/*
 * Declares the game-side services: an Android context, posting of runnables, pause and resume, and
 * chainable UI commands for toasts, wait indicators, animations, marquees, windows and dialogs.
 * Dialog and Window are empty marker interfaces that bound the class arguments.
 */
package com.fenrelia.engine.core;

import android.content.Context;

public interface GameFacade {

	interface Dialog{}
	interface Window{}

	Context getContext();

	void post(Runnable runnable);

	void onPause();

	void onResume();

	GameFacade toast(String desc);
	GameFacade waitBegin();
	GameFacade waitEnd();

	GameFacade playAnimation(String jta, int channelIndex, int playCount);
	GameFacade showMarquee(String content);
	GameFacade showWindow(Class<? extends Window> cls);
	GameFacade showDialog(Class<? extends Dialog> cls, boolean modal);
	GameFacade closeAllWindows();
	GameFacade closeWindow(Class<? extends Window> cls);
}
