/*
 * Scans the installed APK's dex for top-level classes in the package named by the logic_package
 * resource and registers them with the data and network managers. load runs three passes over one
 * shared list in a fixed order: GameModel implementors go to GameModelMgr, then PacketHandler
 * subclasses are instantiated and bound to their opcodes and status codes, then classes with
 * ForSend or ForReceive become packet types. loadHandler nulls each handler's slot in the list, so
 * loadPacket never registers a handler as a packet even though handlers carry ForReceive.
 */
package com.fenrelia.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.fxcq.R;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.FieldMgr;
import com.fenrelia.network.packet.PacketHandler;
import com.fenrelia.network.packet.PacketHandlerMgr;
import com.fenrelia.network.packet.PacketMgr;
import com.fenrelia.util.ClassUtils;

import dalvik.system.DexFile;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Preloader {
	static final Logger LOG = LoggerFactory.get(Preloader.class);

	/**
	 * Class.forName also initializes every matched class, so static initializers in the logic
	 * package run during this scan; any class that fails to load aborts the whole scan.
	 */
	public static List<Class<?>> getClasses(Context ctx, String packageName) throws Exception {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		PackageManager pm = ctx.getPackageManager();
		ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), 0);
		String path = ai.sourceDir;
		DexFile dexfile = new DexFile(path);
		try {
			Enumeration<String> entries = dexfile.entries();
			while (entries.hasMoreElements()) {
				String className = entries.nextElement();
				if (isIn(className, packageName)) {
					Class<?> c = Class.forName(className);
					classes.add(c);
				}
			}
		} finally {
			dexfile.close();
		}
		return classes;
	}

	public static void load(Context ctx) {
		String logicPackageName = ctx.getResources().getString(R.string.logic_package);
		// Any exception stops the remaining passes; an InvocationTargetException, such as one from
		// a handler constructor in loadHandler, is logged by its cause.
		try {
			List<Class<?>> logicClasses = getClasses(ctx, logicPackageName);
			loadConfig(logicClasses, ctx);
			loadHandler(logicClasses);
			loadPacket(logicClasses);
		} catch(InvocationTargetException ite) {
			// 这个异常被递归打包了
			LOG.e(ite.getCause());
		} catch (Exception e) {
			LOG.e(e);
		}
	}

	private Preloader() {
	}

	private static boolean isIn(String className, String packageName) {
		// Prefix match on the package name that drops nested and anonymous classes, for example
		// with "a.logic": "a.logic.Foo" passes and "a.logic.Foo$1" is rejected.
		return className.startsWith(packageName) && className.indexOf('$') < 0;
	}

	private static void loadConfig(List<Class<?>> logicClasses, Context ctx) throws Exception {
		LOG.d("注册数据管理器");
		for (Class<?> c : logicClasses) {
			if (c == null)
				continue;
			if (ClassUtils.isImplements(c, GameModel.class)) {
				@SuppressWarnings("unchecked")
				Class<GameModel> configClass = (Class<GameModel>) c;
				GameModelMgr.register(configClass);
			}
		}
	}

	private static void loadHandler(List<Class<?>> logicClasses) throws Exception {
		LOG.d("注册响应处理器");
		int n = logicClasses.size();
		for (int i = 0; i < n; i++) {
			Class<?> c = logicClasses.get(i);
			if (c == null)
				continue;
			// A handler without ForReceive throws, which aborts loading of every later handler and
			// all packets.
			if (ClassUtils.isExtends(c, PacketHandler.class)) {
				ForReceive recv = c.getAnnotation(ForReceive.class);
				if (recv == null) {
					throw new RuntimeException("没有指定操作码: " + c.getName());
				}
				// Only methods declared on this class are seen, not inherited ones; entries
				// without Status are set to null so the opcode loop below skips them.
				Method[] statusHandlers = c.getDeclaredMethods();
				int m = statusHandlers.length;
				for (int j = 0; j < m; j++) {
					Status s = statusHandlers[j].getAnnotation(Status.class);
					if (s == null) {
						statusHandlers[j] = null;
					}
				}
				// A no-argument constructor is required, and it may be private; the one instance
				// is shared by all of the class's opcodes.
				Constructor<?> constructor = c.getDeclaredConstructor();
				constructor.setAccessible(true);
				PacketHandler<?> handler = (PacketHandler<?>) constructor.newInstance();
				// Example: ForReceive {10, 11} and one method with Status {0, 1} give register(10,
				// h), (10, 0, m), (10, 1, m), (11, h), (11, 0, m), (11, 1, m).
				for (int opcode : recv.value()) {
					PacketHandlerMgr.register(opcode, handler);
					for (Method m1 : statusHandlers) {
						if (m1 == null)
							continue;
						Status s = m1.getAnnotation(Status.class);
						for (int statusCode : s.value()) {
							PacketHandlerMgr.register(opcode, statusCode, m1);
						}
					}
				}
				logicClasses.set(i, null);
			}
		}
	}

	private static void loadPacket(List<Class<?>> logicClasses) {
		LOG.d("注册协议包管理器");
		for (Class<?> c : logicClasses) {
			if (c == null)
				continue;
			ForSend send = c.getAnnotation(ForSend.class);
			ForReceive recv = c.getAnnotation(ForReceive.class);
			if (send == null && recv == null)
				continue;
			// Field layouts are registered for send and receive packets alike, but only receive
			// packets are mapped by opcode.
			FieldMgr.register(c);
			if (recv != null) {
				for (int opcode : recv.value()) {
					PacketMgr.registerPacketsForReceive(opcode, c);
				}
			}
		}
	}
}
