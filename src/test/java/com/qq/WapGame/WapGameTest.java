/*
 * Tests the Jce request and response structs by writing each one to bytes and reading it into a
 * fresh instance. It then checks equality, the defaults for absent optional tags, the error on a
 * missing required tag, the display text and cloning. bytes and roundTrip are the shared encode
 * and decode path, and gps and update build fixed sample structs.
 */
package com.qq.WapGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class WapGameTest {

	private static byte[] bytes(JceStruct s) {
		JceOutputStream os = new JceOutputStream();
		s.writeTo(os);
		return os.toByteArray();
	}

	/**
	 * Decodes into the given empty instance and returns that same instance, typed as its own class
	 * for the equality checks.
	 */
	private static <T extends JceStruct> T roundTrip(JceStruct s, T into) {
		into.readFrom(new JceInputStream(bytes(s)));
		return into;
	}

	private static ReportPlayerGpsCS gps() {
		return new ReportPlayerGpsCS("10001", 2, 7, "1.0", "k1", new GpsInfo(39904200, 116407400));
	}

	private static UpdateSC update() {
		// Raw lists holding byte arrays; display later prints them as nested lists, [[5], [6, 7]].
		ArrayList bSoft = new ArrayList(Arrays.asList(new byte[] { 5 }, new byte[] { 6, 7 }));
		return new UpdateSC("1.2", "http://u", "s1", "10001", "nick", "hi", 3, "2.0", "http://s",
				new ArrayList(Arrays.asList("a", "b")), new byte[] { 1, 2 }, new byte[] { 3 }, bSoft, 4);
	}

	@Test
	public void structsRoundTripThroughStreams() {
		UpdateCS cs = new UpdateCS("10001", 2, 7, "1.0", "k1", "dev", false);
		assertEquals(cs, roundTrip(cs, new UpdateCS()));
		UpdateSC sc = update();
		assertEquals(sc, roundTrip(sc, new UpdateSC()));
		ReportPlayerGameCS game = new ReportPlayerGameCS("10001", 2, 7, "1.0", "k1", "dev");
		assertEquals(game, roundTrip(game, new ReportPlayerGameCS()));
		assertEquals(new ReportPlayerGameSC(-1), roundTrip(new ReportPlayerGameSC(-1), new ReportPlayerGameSC()));
		assertEquals(gps(), roundTrip(gps(), new ReportPlayerGpsCS()));
		assertEquals(new ReportPlayerGpsSC(9), roundTrip(new ReportPlayerGpsSC(9), new ReportPlayerGpsSC()));
		// Every struct, a default GpsInfo included, must be unequal to null and to a String with
		// matching text.
		for (JceStruct s : Arrays.asList(cs, sc, game, new ReportPlayerGameSC(-1), gps(), new ReportPlayerGpsSC(9), new GpsInfo())) {
			assertFalse(s.equals(null));
			assertFalse(s.equals("10001"));
		}
	}

	@Test
	public void updateScWithoutOptionalTagsKeepsDefaults() {
		// The test expects nulls to leave the optional tags out. The decoded struct then holds
		// empty strings and the very same static default objects, which assertSame checks.
		UpdateSC sc = new UpdateSC("1.2", "http://u", "s1", "10001", "nick", null, 3, null, null,
				null, null, null, null, 4);
		UpdateSC r = roundTrip(sc, new UpdateSC());
		assertEquals("", r.welcomeMsg);
		assertEquals("", r.softVersion);
		assertEquals("", r.softUrl);
		assertSame(UpdateSC.defaultSoftInfo, r.softInfo);
		assertSame(UpdateSC.defaultBNickName, r.bNickName);
		assertSame(UpdateSC.defaultBWelcomeMsg, r.bWelcomeMsg);
		assertSame(UpdateSC.defaultBSoftInfo, r.bSoftInfo);
		assertEquals(3, r.status);
		assertEquals(4, r.usrType);
	}

	@Test
	public void missingRequiredTagFails() {
		JceOutputStream os = new JceOutputStream();
		// Writes tags 0 to 4 of a ReportPlayerGpsCS but not tag 5, the nested GpsInfo. Decoding
		// must therefore throw, with an error that names that tag.
		os.write("10001", 0);
		os.write(2, 1);
		os.write(7, 2);
		os.write("1.0", 3);
		os.write("k1", 4);
		JceInputStream is = new JceInputStream(os.toByteArray());
		RuntimeException e = assertThrows(RuntimeException.class, () -> new ReportPlayerGpsCS().readFrom(is));
		assertTrue(e.getMessage(), e.getMessage().contains("tag 5"));
	}

	@Test
	public void displayPrintsNameValueLinesWithNestedStructIndented() {
		StringBuilder sb = new StringBuilder();
		// At level 0, top-level fields print flush left and the nested struct's fields one tab
		// deeper. At level 1, the top-level fields start one tab in.
		gps().display(sb, 0);
		assertEquals("uin: 10001\ncpId: 2\ngameId: 7\nversion: 1.0\ngameKey: k1\n"
				+ "gpsInfo:\n\tlatitude: 39904200\n\tlongitude: 116407400\n", sb.toString());
		sb.setLength(0);
		update().display(sb, 1);
		assertTrue(sb.toString(), sb.toString().contains("\tsoftInfo: [a, b]\n\tb_nickName: [1, 2]\n"
				+ "\tb_welcomeMsg: [3]\n\tb_softInfo: [[5], [6, 7]]\n"));
	}

	@Test
	public void cloneIsEqualButDistinct() {
		ReportPlayerGpsCS s = gps();
		Object c = s.clone();
		assertNotSame(s, c);
		assertEquals(s, c);
		// The holder keeps the very instance it was given.
		assertSame(s, new ReportPlayerGpsCSHolder(s).value);
	}

}
