/*
 * Checks CodecMgr on annotated classes: a round trip of scalars, nested structures, arrays and
 * strings in both byte orders, the exact bytes of a small item, and decoding an array at the top
 * level. getPacketLength sizes each buffer exactly, as remaining() being 0 after encode shows.
 * Null strings and arrays come back as empty ones.
 */
package com.fenrelia.network.packet.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CodecMgrTest {
	/**
	 * An empty opcode list, since Item is only ever used nested inside other packets or arrays.
	 */
	@ForReceive({})
	public static class Item {
		@Order(2)
		public String name;
		// counts is declared after name but has the lower @Order, so it is encoded first, as the
		// byte-layout test shows.
		@Order(1)
		public int[] counts;
	}

	@ForReceive(9000)
	public static class Packet {
		@Order(10)
		public long id;
		@Order(20)
		public boolean open;
		@Order(30)
		public Item best;
		@Order(40)
		public Item[] items;
		@Order(50)
		public String[] names;
		@Order(60)
		public short level;
		@Order(70)
		public double rate;
		@Order(80)
		public byte[] data;
		@Order(90)
		public String empty;
	}

	private static Item item(String name, int... counts) {
		Item i = new Item();
		i.name = name;
		i.counts = counts;
		return i;
	}

	@Test
	public void roundTripsNestedStructuresArraysAndStringsInEitherByteOrder() {
		Packet p = new Packet();
		p.id = 1L << 40;
		p.open = true;
		p.best = item("青龙剑", 3, -4);
		// item("a") passes no counts, so that array is empty and decodes with length 0.
		p.items = new Item[] { item("a"), item(null, 7) };
		p.names = new String[] { "张三", "" };
		p.level = -2;
		p.rate = 0.25;
		// Both nulls are expected back as empty values: data as a zero-length array and empty as
		// "".
		p.data = null;
		p.empty = null;
		for (ByteOrder order : new ByteOrder[] { ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN }) {
			ByteBuffer buf = ByteBuffer.allocate(CodecMgr.getPacketLength(p)).order(order);
			CodecMgr.encode(buf, p);
			assertEquals(0, buf.remaining());
			buf.flip();
			Packet q = (Packet) CodecMgr.decode(buf, Packet.class);
			assertEquals(0, buf.remaining());
			assertEquals(p.id, q.id);
			assertTrue(q.open);
			assertEquals("青龙剑", q.best.name);
			assertArrayEquals(new int[] { 3, -4 }, q.best.counts);
			assertEquals(2, q.items.length);
			assertEquals("a", q.items[0].name);
			assertEquals(0, q.items[0].counts.length);
			assertEquals("", q.items[1].name);
			assertArrayEquals(new int[] { 7 }, q.items[1].counts);
			assertArrayEquals(new String[] { "张三", "" }, q.names);
			assertEquals(-2, q.level);
			assertEquals(0.25, q.rate, 0);
			assertEquals(0, q.data.length);
			assertEquals("", q.empty);
		}
	}

	@Test
	public void writesFieldsInOrderWithScalarsAtJavaWidthAndZeroEndedStrings() {
		Item i = item("ab", 5);
		ByteBuffer buf = ByteBuffer.allocate(CodecMgr.getPacketLength(i)).order(ByteOrder.LITTLE_ENDIAN);
		CodecMgr.encode(buf, i);
		// Trace for item("ab", 5): the array length takes two bytes (1, 0), the int 5 four bytes,
		// and the string its bytes plus a 0, nine bytes in all.
		assertArrayEquals(new byte[] { 1, 0, 5, 0, 0, 0, 'a', 'b', 0 }, buf.array());
	}

	@Test
	public void decodesATopLevelArray() {
		Item[] items = { item("x", 1), item("y") };
		// No order is set, so the buffer uses ByteBuffer's big-endian default.
		ByteBuffer buf = ByteBuffer.allocate(CodecMgr.getPacketLength(items));
		CodecMgr.encode(buf, items);
		buf.flip();
		Item[] back = (Item[]) CodecMgr.decode(buf, Item[].class);
		assertEquals("y", back[1].name);
		assertArrayEquals(new int[] { 1 }, back[0].counts);
	}
}
