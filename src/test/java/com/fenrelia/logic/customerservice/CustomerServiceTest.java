/*
 * Posts a customer-service question from the chat panel and checks the interval rule and the reply
 * list, with chat.json answering the post (12043) and the question list (12041).
 */
package com.fenrelia.logic.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.customerservice.model.packet.CustomerServicePostReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer-service tabs of chat; chat.json answers the question list (12041) and the post
 * (12043).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
	@Test
	public void aPostedQuestionIsTakenAndTheRepliesAreListed() throws Exception {
		Start game = Fights.login(Start.DIR + "chat.json");
		try {
			game.command("tap 50 437");
			game.waitFor(800, null);
			game.command("tap 383 20");
			game.waitFor(500, null);
			game.command("tap 400 220");
			game.type("充值没有到账");
			game.command("tap 409 431");
			CustomerServicePostReq post = game.getServer().awaitRequest(12043, 5000).decode(CustomerServicePostReq.class);
			// The request carries the typed text as the question.
			assertEquals("充值没有到账", post.question);
			assertTrue(game.waitFor(5000, "提交成功"));
			game.waitFor(500, null);

			game.command("tap 409 431");
			// The input is cleared after a post, so submitting again at once asks for a question
			// instead of sending.
			assertTrue(game.waitFor(5000, "请输入问题"));
			game.waitFor(500, null);
			game.command("tap 400 220");
			game.type("还是没有到账");
			game.command("tap 409 431");
			// A second question within ten minutes is refused on the client.
			assertTrue(game.waitFor(5000, "提交客服最少间隔10分钟"));

			game.command("tap 466 20");
			// The list tab shows the script's questions, the answered one marked and its reply
			// text shown.
			assertTrue(game.waitFor(5000, "(已回复)"));
			assertTrue(game.waitFor(5000, "已修复，请重试"));
			// The second question, not yet answered, is picked from the list.
			game.waitFor(300, null);
			game.command("tap 100 100");
			assertTrue(game.waitFor(5000, "请耐心等待客服的回复"));
		} finally {
			game.close();
		}
	}
}
