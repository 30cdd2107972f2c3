/*
 * STAND-IN: the device's audio output for music. Robolectric's MediaPlayer refuses a data source
 * it has not been told about; here every source is a silent track of a minute that prepares at
 * once, so the game's music calls run as on a phone and nothing is heard.
 */
package com.fenrelia.stubs.device;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowGameMediaPlayer extends ShadowMediaPlayer {
	private static final int TRACK_MS = 60000;

	@Override
	@Implementation
	protected void __constructor__() {
		setMediaInfoProvider(new MediaInfoProvider() {
			@Override
			public MediaInfo get(DataSource source) {
				return new MediaInfo(TRACK_MS, 0);
			}
		});
		super.__constructor__();
	}
}
