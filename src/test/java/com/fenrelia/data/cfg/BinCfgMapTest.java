/*
 * Writes a binary config file by hand, loads it through BinCfgMap with GuideTemplateFactory, and
 * checks the parsed templates. The layout follows from the writes. First comes a count and then
 * the dictionary strings. Next comes a record count, and then each record as an int key followed
 * by its fields. Each field is a dictionary index and a type byte followed by the value, and -1
 * ends a record.
 */
package com.fenrelia.data.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.data.res.SdcardLoader;
import com.fenrelia.logic.__.cfg.reader.guide.GuideTemplateFactory;
import com.fenrelia.logic.guide.model.GuideTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinCfgMapTest {
	/**
	 * Keys and string values are written as indexes into this list, so its order fixes every index
	 * in the file; the last three entries serve as template names.
	 */
	private static final List<String> DICT = Arrays.asList("id", "name", "level", "subArrow", "subId",
			"arrowPoint", "x", "y", "extra", "引导一", "引导二", "引导三");
	private final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
	private final DataOutputStream _out = new DataOutputStream(_bytes);

	/**
	 * Writes a field header: the key's dictionary index, then its type byte.
	 */
	private void key(String key, int type) throws IOException {
		_out.writeInt(DICT.indexOf(key));
		_out.writeByte(type);
	}

	/**
	 * Starts a record with its key, a name as a dictionary index and a level as a short. The
	 * caller writes any further fields and the closing -1.
	 */
	private void guide(int key, String name, int level) throws IOException {
		_out.writeInt(key);
		key("name", BinCfgObjFactory.TYPE_STRING);
		_out.writeInt(DICT.indexOf(name));
		key("level", BinCfgObjFactory.TYPE_SHORT);
		_out.writeShort(level);
	}

	@Test
	public void readsRecordsInKeyOrderWithNestedRecordsAndArrays() throws IOException {
		_out.writeInt(DICT.size());
		for (String s : DICT) {
			_out.writeUTF(s);
		}
		// The three records are written in the order 30, 10, 20, so that the key-order result
		// shows they were sorted.
		_out.writeInt(3);
		guide(30, "引导三", 30);
		// Record 30 ends without a subArrow field, so its array stays null.
		_out.writeInt(-1);
		guide(10, "引导一", 10);
		// an unknown key holding an array of records is skipped whole
		key("extra", BinCfgObjFactory.TYPE_ARRAY);
		// An array of records gives its element type once, then each element's fields up to -1.
		// Here it has one element, and the reader must skip all of it because extra is unknown.
		_out.writeInt(1);
		_out.writeByte(BinCfgObjFactory.TYPE_OBJECT);
		key("x", BinCfgObjFactory.TYPE_LONG);
		_out.writeLong(5);
		_out.writeInt(-1);
		key("subArrow", BinCfgObjFactory.TYPE_ARRAY);
		_out.writeInt(2);
		_out.writeByte(BinCfgObjFactory.TYPE_OBJECT);
		for (int i = 1; i <= 2; i++) {
			key("subId", BinCfgObjFactory.TYPE_BYTE);
			_out.writeByte(i);
			key("arrowPoint", BinCfgObjFactory.TYPE_OBJECT);
			key("x", BinCfgObjFactory.TYPE_INT);
			_out.writeInt(100 * i);
			key("y", BinCfgObjFactory.TYPE_DOUBLE);
			_out.writeDouble(50.0 * i);
			// The first -1 closes arrowPoint and the second closes this subArrow element.
			_out.writeInt(-1);
			_out.writeInt(-1);
		}
		// Closes record 10.
		_out.writeInt(-1);
		guide(20, "引导二", 20);
		key("subArrow", BinCfgObjFactory.TYPE_ARRAY);
		// Record 20 gets a zero-length subArrow rather than null.
		_out.writeInt(0);
		_out.writeInt(-1);

		ResourceMgr.init(RuntimeEnvironment.getApplication());
		// External mode reads from SdcardLoader's game directory, so the file is written there
		// before the map is created.
		ResourceMgr.setResourceMode(ResourceMgr.ResourceMode.EXTERNAL);
		File file = new File(SdcardLoader.GAME_DIR_PATH, "res/cfg/cfg_test.cfg");
		file.getParentFile().mkdirs();
		FileOutputStream fileOut = new FileOutputStream(file);
		_bytes.writeTo(fileOut);
		fileOut.close();

		GameCfgMap<GuideTemplate> map = BinCfgMap.create(GuideTemplateFactory.I, "res/cfg/cfg_test.cfg");
		final List<Integer> keys = new ArrayList<Integer>();
		// As the assertion below shows, setting the listener has already run it for every record
		// in key order. Each call sets the template's id from its key.
		map.setObjectInitListener(new GameCfgMap.ObjectInitListener<GuideTemplate>() {
			@Override
			public void onObjectInit(int key, GuideTemplate obj) {
				obj.id = key;
				keys.add(key);
			}
		});

		assertEquals(Arrays.asList(10, 20, 30), keys);
		assertEquals("引导一", map.valueAt(0).name);
		assertEquals(30, map.valueAt(2).level);
		assertEquals(20, map.get(20).id);
		assertNull(map.get(40));
		GuideTemplate first = map.get(10);
		assertEquals(2, first.subArrow.length);
		assertEquals(2, first.subArrow[1].subId);
		assertEquals(200, first.subArrow[1].arrowPoint.x);
		// y was written as the double 50.0 * 2 and reads back as 100.
		assertEquals(100, first.subArrow[1].arrowPoint.y);
		assertEquals(0, map.get(20).subArrow.length);
		assertNull(map.get(30).subArrow);
	}
}
