/*
 * STAND-IN: the host's dex file. On a JVM there is no APK and no dex; this shadow of
 * dalvik.system.DexFile lists the application's compiled classes (the class-path root, directory
 * or jar, that holds com.fenrelia.core.Preloader), so core/Preloader runs unchanged.
 */
package com.fenrelia.stubs.device;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(DexFile.class)
public class ShadowDexFile {
	private static final String ANCHOR = "com/fenrelia/core/Preloader.class";

	@Implementation
	protected void __constructor__(String fileName) {
	}

	@Implementation
	protected Enumeration<String> entries() throws Exception {
		List<String> names = new ArrayList<String>();
		URL url = ShadowDexFile.class.getClassLoader().getResource(ANCHOR);
		if ("jar".equals(url.getProtocol())) {
			try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
				for (JarEntry e : Collections.list(jar.entries())) {
					addName(names, e.getName());
				}
			}
		} else {
			String path = new File(url.toURI()).getPath();
			File root = new File(path.substring(0, path.length() - ANCHOR.length()));
			walk(root, "", names);
		}
		Collections.sort(names);
		return Collections.enumeration(names);
	}

	private static void walk(File dir, String prefix, List<String> names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				walk(f, prefix + f.getName() + "/", names);
			} else {
				addName(names, prefix + f.getName());
			}
		}
	}

	private static void addName(List<String> names, String entry) {
		if (entry.endsWith(".class")) {
			names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
		}
	}
}
