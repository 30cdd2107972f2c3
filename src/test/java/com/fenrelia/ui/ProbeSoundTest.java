package com.fenrelia.ui;

import android.app.Activity;

import com.fenrelia.data.PrefMgr;
import com.fenrelia.data.res.ResourceMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeSoundTest {
	@Test
	public void probe() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PrefMgr.init(a);
		ResourceMgr.init(a);
		SoundMgr.init(a);
		SoundMgr.bgmPlay("res/sound/bgm_denglu.ogg");
		SoundMgr.sfxPlay("res/sound/sfx_click.ogg");
		SoundMgr.sfxPlay("res/sound/sfx_click.ogg");
		SoundMgr.bgmPause();
		SoundMgr.bgmResume();
		System.out.println("PROBE sound ok");
	}
}
