package com.fenrelia.data;

import android.content.Context;

/**
 * A game manager; one instance per class lives in GameModelMgr.
 */
public interface GameModel {
	void loadConfig(Context ctx) throws Exception;
}
