package com.fenrelia.logic.activity;

import static org.junit.Assert.assertTrue;

import com.fenrelia.stubs.device.FrameDriver;
import com.fenrelia.stubs.start.Start;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a function from its main-screen or menu icon, wherever the functions opened before put it.
 */
public class FuncIcons {
	public static void tap(Start game, int funcId) throws Exception {
		// "我知道了" closes each announcement of a newly opened function.
		while (game.waitFor(500, "NewFuncDialog")) {
			game.command("tap 400 360");
		}
		Field screen = Start.class.getDeclaredField("_screen");
		screen.setAccessible(true);
		Matcher m = Pattern.compile("@(-?\\d+),(-?\\d+) (\\d+)x(\\d+) \\{ResourceTexture: res/img12/zzgn" + funcId + "\\.png")
				.matcher(((FrameDriver) screen.get(game)).dump());
		assertTrue(m.find());
		game.command("tap " + (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2) + " "
				+ (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2));
	}
}
