/*
 * Tests the Communicator's connecting, sending and dispatching against a local GameServerStub.
 * setUp builds an activity whose content view is a RenderView, starts a FrameDriver, registers
 * HelloHandler and its status methods for opcodes 9001 and 9003, and subscribes two counters to
 * the static SERVER_UNREACHED and DISCONNECTED events; tearDown undoes each of these. Handlers run
 * during the frames that framesUntil draws on the test's own thread, as the first test checks, so
 * each test polls its condition while frames are drawn.
 */
package com.fenrelia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.engine.core.RenderView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;
import com.fenrelia.network.packet.PacketHandlerMgr;
import com.fenrelia.stubs.device.FrameDriver;
import com.fenrelia.stubs.server.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * The client against the game server stand-in, with the device stand-in playing the renderer's
 * thread on the test's own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicatorImplTest {
	@ForSend
	public static class Ask {
		@Order(1)
		public String who;
	}

	/**
	 * Decoded for opcode 9001, and HelloHandler is also registered for 9003.
	 */
	@ForReceive(9001)
	public static class Hello {
		@Order(1)
		public int n;
		@Order(2)
		public String text;
	}

	/**
	 * Keeps the last packet and the thread it arrived on, and counts the calls of each status
	 * method so tests can tell which path a pushed status took.
	 */
	public static class HelloHandler extends PacketHandler<Hello> {
		Hello got;
		Thread thread;
		int refused;
		int unknown;

		@Override
		public void handle(Hello packet) {
			got = packet;
			thread = Thread.currentThread();
		}

		@Status(5)
		public void refused() {
			refused++;
		}

		@Status(-1)
		public void handleUnknown() {
			unknown++;
		}
	}

	/**
	 * Counts notifications, so a test can check that an event fired exactly once or never.
	 */
	public static class Counter implements GameObserver<Void> {
		int count;

		@Override
		public void update(GameObservable<Void> src, Void data) {
			count++;
		}
	}

	private FrameDriver screen;
	private GameServerStub server;
	private final HelloHandler handler = new HelloHandler();
	private final Counter unreached = new Counter();
	private final Counter disconnected = new Counter();
	private final Communicator comm = ServiceMgr.getCommunicator();

	@SuppressWarnings("unchecked")
	@Before
	public void setUp() throws Exception {
		// The RenderView must already be the content view, because FrameDriver.start looks for it
		// in the window's view tree.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ResourceMgr.init(activity);
		activity.setContentView(new RenderView(activity));
		screen = new FrameDriver(activity).start();
		server = new GameServerStub(0).start();
		PacketHandlerMgr.register(9001, handler);
		// Status 5 on 9001 is bound to refused(), found by reflection; status -1 on 9003 is bound
		// to handleUnknown() below.
		PacketHandlerMgr.register(9001, 5, HelloHandler.class.getMethod("refused"));
		PacketHandlerMgr.register(9003, handler);
		PacketHandlerMgr.register(9003, -1, HelloHandler.class.getMethod("handleUnknown"));
		Communicator.SERVER_UNREACHED.addObserver(unreached);
		Communicator.DISCONNECTED.addObserver(disconnected);
	}

	@SuppressWarnings("unchecked")
	@After
	public void tearDown() throws Exception {
		// The observers are removed because the events are static fields and would otherwise keep
		// this test's counters past its end.
		comm.stop();
		server.close();
		PacketHandlerMgr.clean();
		Communicator.SERVER_UNREACHED.removeObserver(unreached);
		Communicator.DISCONNECTED.removeObserver(disconnected);
	}

	/** Draws frames until the condition holds, for up to 5 s. */
	private boolean framesUntil(Callable<Boolean> done) throws Exception {
		// The condition is checked before any frame, so one that already holds returns true at
		// once; the 5 ms sleep gives the network side time to deliver between frames.
		long end = System.currentTimeMillis() + 5000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(5);
			screen.frames(1);
		}
		return true;
	}

	private void connect() throws Exception {
		// Returning from connect means the Ask reached the server and decoded to the same name, so
		// the link and the encoding both work before a test starts.
		comm.connect("127.0.0.1", server.getPort(), true);
		Ask ask = new Ask();
		ask.who = "李四";
		comm.send(9002, ask);
		GameServerStub.Request r = server.awaitRequest(9002, 5000);
		assertNotNull(r);
		assertEquals("李四", r.decode(Ask.class).who);
	}

	@Test
	public void aRequestReachesTheServerAndAPushReachesHandleOnTheRendererThread() throws Exception {
		connect();
		Hello hello = new Hello();
		hello.n = 42;
		hello.text = "欢迎";
		server.push(9001, hello);
		assertTrue(framesUntil(new Callable<Boolean>() {
			public Boolean call() {
				return handler.got != null;
			}
		}));
		assertEquals(42, handler.got.n);
		assertEquals("欢迎", handler.got.text);
		// handle ran on the thread that draws the frames, which is the test's own thread.
		assertSame(Thread.currentThread(), handler.thread);
	}

	@Test
	public void aFailureStatusCallsItsStatusMethodAndNotHandle() throws Exception {
		connect();
		// Status 6 on 9001 has no method registered, status 5 reaches refused() and status 77 on
		// 9003 reaches handleUnknown(); none of them may call handle.
		server.push(9001, 6, null);
		server.push(9001, 5, null);
		server.push(9003, 77, null);
		assertTrue(framesUntil(new Callable<Boolean>() {
			public Boolean call() {
				return handler.refused == 1 && handler.unknown == 1;
			}
		}));
		assertNull(handler.got);
	}

	@Test
	public void aFailedConnectFiresServerUnreached() throws Exception {
		// Opening and then closing a socket on port 0 yields a port that nothing is listening on.
		ServerSocket s = new ServerSocket(0);
		int closedPort = s.getLocalPort();
		s.close();
		comm.connect("127.0.0.1", closedPort, true);
		assertTrue(framesUntil(new Callable<Boolean>() {
			public Boolean call() {
				return unreached.count == 1;
			}
		}));
		assertEquals(0, disconnected.count);
	}

	@Test
	public void aDroppedLinkFiresDisconnectedOnce() throws Exception {
		connect();
		server.close();
		assertTrue(framesUntil(new Callable<Boolean>() {
			public Boolean call() {
				return disconnected.count == 1;
			}
		}));
		// Three more frames give a second DISCONNECTED a chance to fire, so the count of 1 shows
		// it fires only once.
		screen.frames(3);
		assertEquals(1, disconnected.count);
		assertFalse(unreached.count > 0);
	}
}
