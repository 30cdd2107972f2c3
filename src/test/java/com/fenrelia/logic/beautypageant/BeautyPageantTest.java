package com.fenrelia.logic.beautypageant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.beautypageant.model.packet.ChangedCards;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The beauty pageant from the daily helper (beautypageant.json lists it there, pushes its
 * configuration at login and answers 12301, 12303, 12305 and 12307).
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyPageantTest {
	@Test
	public void aMarkedCardIsChangedForGoldThenTheRewardClaimedAndThePageantLeft() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "beautypageant.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			while (game.waitFor(300, "我知道了")) {
				game.command("tap 400 360");
			}
			game.command("tap 72 378");
			assertTrue(game.waitFor(5000, "选美大会"));
			game.command("tap 690 100");
			assertTrue(game.waitFor(5000, "开始选美"));

			game.command("tap 489 418");
			assertTrue(game.getServer().awaitRequest(12303, 5000) != null);
			// The dealt hand is a pair, whose reward the configuration names.
			assertTrue(game.waitFor(5000, "领取奖励"));
			assertTrue(game.waitFor(5000, "经验丹*2"));
			// Five cards, the first on the left.
			assertTrue(game.waitFor(5000, "@184,100 60x60 {ResourceTexture: res/img00/beauty_nr_kaipai_1.png}"));

			game.command("tap 334 130");
			game.command("tap 401 409");
			assertTrue(game.waitFor(5000, "本次换牌花费10元宝，确定换牌吗？"));
			game.command("tap 337 292");
			ChangedCards req = game.getServer().awaitRequest(12305, 5000).decode(ChangedCards.class);
			assertArrayEquals(new byte[] { 1 }, req.changedCards);
			// The marked card is dealt anew; the next change costs more.
			assertTrue(game.waitFor(5000, "@304,100 60x60 {ResourceTexture: res/img00/beauty_nr_kaipai_3.png}"));
			assertTrue(game.waitFor(5000, "@550,424 0x0 \"20\""));

			// The reward is claimed and a new round waits; leaving then asks nothing.
			game.command("tap 596 413");
			assertNotNull(game.getServer().awaitRequest(12307, 5000));
			assertTrue(game.waitFor(5000, "\"4/5\""));
			assertTrue(game.waitFor(5000, "开始选美"));
			game.command("tap 790 30");
			assertNotNull(game.getServer().awaitRequest(12309, 5000));
			assertTrue(game.waitGone(5000, "BeautyPageantView"));
		} finally {
			game.close();
		}
	}
}
