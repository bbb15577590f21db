/*
 * Checks that NetWorkUtils.int2ip puts the int's lowest byte first: 0xC0 of 0x0100A8C0 gives 192.
 */
package com.ixrorel.yuyan.use;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetWorkUtilsTest {
	@Test
	public void int2ipPutsTheLowByteFirst() {
		assertEquals("192.168.0.1", NetWorkUtils.int2ip(0x0100A8C0));
		assertEquals("127.0.0.1", NetWorkUtils.int2ip(0x0100007F));
	}
}
