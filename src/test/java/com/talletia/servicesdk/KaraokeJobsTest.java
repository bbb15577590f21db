package com.talletia.servicesdk;

import static org.junit.Assert.assertEquals;

import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.karaoke.KaraokePlayList;
import com.talletia.servicesdk.karaoke.bean.AddKaraoke2PLReq;
import com.talletia.servicesdk.karaoke.bean.DelKaraokeFrPLReq;
import com.talletia.servicesdk.karaoke.bean.GetKaraokePLReq;
import com.talletia.servicesdk.karaoke.bean.Karaoke;
import com.talletia.servicesdk.karaoke.bean.TopKaraokeInPLReq;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The karaoke queue jobs through KaraokePlayList against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeJobsTest {
	@Rule
	public PortalRule portal = new PortalRule();

	/**
	 * One queue object per test; list() and getSingleKaraokeFrPL read the page it last loaded.
	 */
	private final KaraokePlayList queue = new KaraokePlayList();
	private final AtomicReference<Integer> mCode = new AtomicReference<>();

	private int add(String programCode) {
		queue.addKaraoke2PL(new AddKaraoke2PLReq("k1", programCode, "歌" + programCode, "q1"), (c, m) -> mCode.set(c));
		return PortalRule.await(mCode);
	}

	/** The queue's program codes in order, loaded a first page of ten and shown song by song. */
	private String list() {
		queue.getKaraokePL(new GetKaraokePLReq("q1", 10, "1"), (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		StringBuilder codes = new StringBuilder();
		// showKaraoke hands each loaded song to the callback, which joins the codes with commas.
		for (int i = 0; i < queue.getKaraokePLCount(); i++) {
			queue.showKaraoke(i, new CommonViewHolder(),
					(song, holder) -> codes.append(codes.length() > 0 ? "," : "").append(song.getProgramcode()));
		}
		return codes.toString();
	}

	@Test
	public void songsAddedMovedToTopAndRemoved() {
		portal.launch();
		assertEquals(0, add("ks001"));
		assertEquals(0, add("ks002"));
		assertEquals(0, add("ks003"));
		// ks999 is refused with 85983300 and, as the listing shows, is not queued.
		assertEquals(85983300, add("ks999"));
		assertEquals("ks001,ks002,ks003", list());
		Karaoke song = queue.getSingleKaraokeFrPL(1);
		assertEquals("周杰伦", song.getActor());
		assertEquals("/karaoke/ks002.ts", song.getUrl());
		// Moving ks003 to the top and removing ks001 leaves "ks003,ks002".
		queue.topKaraokeInPL(new TopKaraokeInPLReq("ks003", "q1"), (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		queue.delKaraokeFrPL(new DelKaraokeFrPLReq("k1", "ks001", "q1"), (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		assertEquals("ks003,ks002", list());
	}

}
