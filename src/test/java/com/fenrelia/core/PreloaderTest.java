/*
 * Runs Preloader on the application and then checks what it registered. It reads the private
 * static maps of GameModelMgr and PacketHandlerMgr through reflection, and queries PacketMgr and
 * FieldMgr directly.
 */
package com.fenrelia.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.setting.controller.SettingHandler;
import com.fenrelia.logic.setting.model.SettingMgr;
import com.fenrelia.logic.setting.model.packet.SettingRes;
import com.fenrelia.logic.setting.model.packet.SettingSetReq;
import com.fenrelia.logic.svdaysgift.controller.GetGiftRspHandler;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.network.packet.FieldMgr;
import com.fenrelia.network.packet.PacketHandlerMgr;
import com.fenrelia.network.packet.PacketMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Preloader finds the logic classes through the DexFile stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloaderTest {
	/**
	 * The field is static, so get takes null, and setAccessible lets the test read it even though
	 * it is private.
	 */
	private static Map<?, ?> registry(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return (Map<?, ?>) f.get(null);
	}

	@Test
	public void registersModelsHandlersAndPackets() throws Exception {
		Preloader.load(RuntimeEnvironment.getApplication());

		Map<?, ?> models = registry(GameModelMgr.class, "_models");
		assertTrue(models.get(SettingMgr.class) instanceof SettingMgr);
		assertTrue(models.get(SvdaysGiftMgr.class) instanceof SvdaysGiftMgr);

		Map<?, ?> handlers = registry(PacketHandlerMgr.class, "_handlers");
		assertTrue(handlers.get(0x3220) instanceof SettingHandler);
		// One SettingHandler instance serves both 0x3220 and 0x3222, so the same object must sit
		// under each id.
		assertSame(handlers.get(0x3220), handlers.get(0x3222));
		assertTrue(handlers.get(11505) instanceof GetGiftRspHandler);
		boolean statusFound = false;
		// Status handlers are stored as Method objects, and the test only needs one named
		// handleStatus2 among them, under any key.
		for (Object m : registry(PacketHandlerMgr.class, "_statusHandlers").values()) {
			statusFound |= ((Method) m).getName().equals("handleStatus2");
		}
		assertTrue(statusFound);

		// 0x3222 also maps to its packet class, the same id that SettingHandler handles above.
		assertSame(SettingRes.class, PacketMgr.get(0x3222));
		assertNotNull(FieldMgr.get(SettingSetReq.class));
	}
}
