/*
 * STAND-IN: the phone the game runs on, for a player at a console. It starts MainActivity under
 * Robolectric with the device stand-ins (FrameDriver, the DexFile shadow), the game server
 * stand-in on the port of the game's settings with the given JSON scripts, and the resource
 * update stand-in that the scripts' "resources" name. It reads commands from the console:
 *   tap X Y | drag X1 Y1 X2 Y2 | type TEXT | back | screen | wait MS | pick FILE | drop | quit
 * (X, Y on the 800x480 screen; pick answers the photo album's picture picker, and its crop, with
 * the image file, as the phone's gallery would; drop has the game server close the link), and
 * prints each frame that the client sends, decoded through the scripts' "requests" classes when
 * they name one.
 * Arguments: the script files (default start.json role.json beside this file); README gives the
 * command line.
 */
package com.fenrelia.stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenrelia.MainActivity;
import com.fenrelia.data.GameObservable;
import com.fenrelia.fxcq.R;
import com.fenrelia.logic.photo.upload.PhotoActivity;
import com.fenrelia.stubs.device.FrameDriver;
import com.fenrelia.stubs.server.GameServerStub;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dalvik.system.DexFile;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Start {
	public static final String DIR = "stubs/com/fenrelia/stubs/start/";
	private static final String SCRIPTS = "start.scripts";

	public static void main(String[] args) {
		String scripts = args.length > 0 ? String.join(File.pathSeparator, args)
				: DIR + "start.json" + File.pathSeparator + DIR + "role.json";
		System.setProperty(SCRIPTS, scripts);
		Result result = new JUnitCore().run(Start.class);
		for (Failure f : result.getFailures()) {
			f.getException().printStackTrace();
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private final PrintStream _out = System.out;
	private final Map<Integer, Class<?>> _requestTypes = new HashMap<Integer, Class<?>>();
	private ActivityController<MainActivity> _controller;
	private FrameDriver _screen;
	private GameServerStub _server;
	private ResourceServer _resources;
	private int _printed;
	private static Start sOpen;

	@Test
	public void play() throws Exception {
		open(System.getProperty(SCRIPTS).split(File.pathSeparator));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		try {
			_out.print("> ");
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (!command(line.trim())) {
					break;
				}
				printRequests();
				_out.print("> ");
			}
		} finally {
			close();
		}
	}

	/**
	 * The game with its servers, as a test or the console opens it.
	 */
	public FrameDriver open(String... scripts) throws Exception {
		// A game that a failed test left open would hold the ports.
		if (sOpen != null) {
			sOpen.close();
		}
		sOpen = this;
		// A phone has been up for a while when the game starts. Robolectric's clock starts each
		// test near 0, where the sprites' 250 ms click cooldown (measured from 0) drops a tap on a
		// screen that comes up at once, as the title does when a test logs in a second time.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		_controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = _controller.get();
		_server = new GameServerStub(activity.getResources().getInteger(R.integer.server_port));
		for (String script : scripts) {
			File file = new File(script);
			_server.loadScript(file);
			JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
					StandardCharsets.UTF_8)).getAsJsonObject();
			if (root.has("resources")) {
				JsonObject r = root.getAsJsonObject("resources");
				_resources = new ResourceServer(r.get("port").getAsInt(), new File(r.get("dir").getAsString()),
						r.get("version").getAsString());
			}
			if (root.has("requests")) {
				for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("requests").entrySet()) {
					_requestTypes.put(Integer.valueOf(e.getKey()), Class.forName(e.getValue().getAsString()));
				}
			}
		}
		_server.start();
		_screen = new FrameDriver(activity).start();
		_screen.frames(1);
		return _screen;
	}

	public GameServerStub getServer() {
		return _server;
	}

	/**
	 * Ends the game as the phone does: the activity finishes, and its pause disposes the game's
	 * services and data managers. Its destroy then ends the process (System.exit), which would end
	 * the tests' JVM too, so it is left out; what the process's end takes with it, and a game
	 * started next in this JVM would meet, are the observers of the game's static events (the
	 * windows' and the data managers'), so they are dropped here.
	 */
	public void close() throws Exception {
		sOpen = null;
		try {
			if (_screen != null) {
				_screen.stop();
			}
			if (_controller != null) {
				if (!_controller.get().isFinishing()) {
					_controller.get().finish();
				}
				_controller.pause().stop();
				dropObservers(_controller.get());
			}
		} finally {
			if (_server != null) {
				_server.close();
			}
			if (_resources != null) {
				_resources.stop();
			}
		}
	}

	private static void dropObservers(Context ctx) throws Exception {
		Field observers = GameObservable.class.getDeclaredField("_observers");
		observers.setAccessible(true);
		ClassLoader loader = Start.class.getClassLoader();
		for (String name : Collections.list(new DexFile(ctx.getApplicationInfo().sourceDir).entries())) {
			for (Field f : Class.forName(name, false, loader).getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && GameObservable.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					GameObservable<?> event = (GameObservable<?>) f.get(null);
					if (event != null) {
						((List<?>) observers.get(event)).clear();
					}
				}
			}
		}
	}

	/** False on quit. */
	public boolean command(String line) {
		String[] w = line.split("\\s+");
		try {
			// The wait sign (XStage's WaitMsg) takes every touch until the server answers: a player
			// waits for it to go before touching the screen.
			if (w[0].equals("tap") || w[0].equals("drag")) {
				waitGone(5000, "WaitMsg");
			}
			if (w[0].equals("tap")) {
				_screen.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("drag")) {
				_screen.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]),
						Integer.parseInt(w[4]), 10);
			} else if (w[0].equals("type")) {
				type(line.substring(4).trim());
			} else if (w[0].equals("back")) {
				_screen.back();
			} else if (w[0].equals("screen")) {
				_out.print(_screen.dump());
			} else if (w[0].equals("wait")) {
				waitFor(Long.parseLong(w[1]), null);
			} else if (w[0].equals("pick")) {
				pick(line.substring(4).trim());
			} else if (w[0].equals("drop")) {
				_server.close();
			} else if (w[0].equals("quit")) {
				return false;
			} else if (w[0].length() > 0) {
				_out.println("tap X Y | drag X1 Y1 X2 Y2 | type TEXT | back | screen | wait MS | pick FILE | drop | quit");
			}
		} catch (RuntimeException | InterruptedException | IOException e) {
			_out.println("? " + e);
		}
		// Leaving through the game's own exit ends the activity as Android would.
		if (_controller.get().isFinishing()) {
			_controller.pause().stop().destroy();
		}
		return true;
	}

	/**
	 * Plays frames at the phone's pace, so that the game's own threads and the servers keep up,
	 * for ms milliseconds or until the screen shows the text; true if it does.
	 */
	public boolean waitFor(long ms, String text) throws InterruptedException {
		// Counted in frames, so that a slow machine plays as many frames as a fast one.
		for (long n = Math.max(1, ms / FrameDriver.FRAME_MS); n > 0; n--) {
			_screen.frames(1);
			if (text != null && _screen.shows(text)) {
				return true;
			}
			Thread.sleep(FrameDriver.FRAME_MS);
		}
		return false;
	}

	/**
	 * Plays frames as waitFor does until the screen no longer shows the text, for up to ms
	 * milliseconds; true if it is gone.
	 */
	public boolean waitGone(long ms, String text) throws InterruptedException {
		for (long n = Math.max(1, ms / FrameDriver.FRAME_MS); n > 0 && _screen.shows(text); n--) {
			_screen.frames(1);
			Thread.sleep(FrameDriver.FRAME_MS);
		}
		return !_screen.shows(text);
	}

	/**
	 * The phone's gallery: starts the PhotoActivity that the game asked for, and answers its
	 * picker with the image file and its crop with the picture at the asked size.
	 */
	public Activity pick(String file) throws InterruptedException {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (started == null) {
			throw new IllegalStateException("no picture picker open");
		}
		Activity photo = Robolectric.buildActivity(PhotoActivity.class, started).setup().get();
		// It connects to the photo server while the gallery is open.
		waitFor(500, null);
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
		ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
		Bitmap picture = BitmapFactory.decodeFile(file);
		if (picture == null) {
			throw new IllegalArgumentException("no image: " + file);
		}
		Bitmap cropped = Bitmap.createScaledBitmap(picture, crop.intent.getIntExtra("outputX", 200),
				crop.intent.getIntExtra("outputY", 200), true);
		shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		return photo;
	}

	/**
	 * Types into the edit box that the game focused, and presses Done.
	 */
	public void type(String text) {
		EditText edit = findEdit(_controller.get().getWindow().getDecorView());
		edit.setText(text);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		_screen.frames(1);
	}

	private void printRequests() {
		List<GameServerStub.Request> requests = _server.getRequests();
		Gson gson = new Gson();
		for (; _printed < requests.size(); _printed++) {
			GameServerStub.Request r = requests.get(_printed);
			Class<?> type = _requestTypes.get(r.opcode);
			_out.println("client sent " + r.opcode + (type == null ? " (" + r.body.length + " bytes)"
					: " " + type.getSimpleName() + " " + gson.toJson(r.decode(type))));
		}
	}

	private static EditText findEdit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				EditText e = findEdit(g.getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}
}
