package com.fenrelia.logic.helper2;

import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The main screen's function icons move with the functions that are open, so a test finds an
 * icon on the screen by its image and taps its middle.
 */
public class Icons {
	private final ByteArrayOutputStream _screen = new ByteArrayOutputStream();
	public final Start game;

	/** Logs in with the scripts and closes the new-function notices. */
	public Icons(String... scripts) throws Exception {
		PrintStream out = System.out;
		System.setOut(new PrintStream(_screen, true, "UTF-8"));
		try {
			game = Fights.login(scripts);
		} finally {
			System.setOut(out);
		}
		assertTrue(game.waitFor(5000, "我知道了"));
		while (game.waitFor(300, "我知道了")) {
			game.command("tap 400 360");
		}
	}

	/** Taps the middle of the last sprite that shows this image. */
	public void tap(String image) {
		_screen.reset();
		game.command("screen");
		String dump = new String(_screen.toByteArray(), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("@(-?\\d+),(-?\\d+) (\\d+)x(\\d+) \\{ResourceTexture: " + Pattern.quote(image))
				.matcher(dump);
		int x = -1, y = -1;
		while (m.find()) {
			x = Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2;
			y = Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2;
		}
		assertTrue(image, x >= 0);
		game.command("tap " + x + " " + y);
	}
}
