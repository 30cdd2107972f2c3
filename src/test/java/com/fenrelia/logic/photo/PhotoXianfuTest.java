/*
 * Tests the player's own xianfu window and its album, friend list, ranking and footprint wall.
 * Most tests log in with photo.json and open the window through openScriptedXianfu. The upload
 * test instead registers a single 11805→11806 reply in openOwnXianfu before tapping the same
 * entry. tapXianfuEntry is shared by both paths: it checks that the entry sends the player's own
 * role id and that the dialog appears. Some tests read the screen state directly with
 * Fights.screen.shows or dump, right after a waitFor has confirmed the screen they expect.
 */
package com.fenrelia.logic.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Activity;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.photo.model.packet.PhotoLeaveXianfuPacket;
import com.fenrelia.logic.photo.model.packet.PhotoOneRoleIdPacket;
import com.fenrelia.logic.photo.model.packet.PhotoOwnerXianfuInfoResPacket;
import com.fenrelia.logic.photo.model.packet.PhotoPresentSomethingPacket;
import com.fenrelia.logic.photo.model.packet.PhotoPresentSomethingPacket2;
import com.fenrelia.logic.photo.model.packet.PhotoSetPhotoCoverPacket;
import com.fenrelia.logic.photo.model.packet.PhotoUploadPhotoSuccessPacket;
import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.logic.photo.model.structure.PresentType;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The player's own xianfu, opened from the main screen's entry, and its album.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoXianfuTest {
	@Test
	public void theMainScreenEntryOpensTheOwnXianfuAndLeavingLeavesTheWords() throws Exception {
		Start game = openScriptedXianfu();
		try {
			game.command("tap 300 300"); // the words
			// The typed words must show on screen before closing, since leaving sends whatever the
			// field holds.
			game.type("常来坐坐");
			assertTrue(game.waitFor(5000, "常来坐坐"));
			game.command("tap 619 73"); // 关闭
			// Closing the window sends 11809, which carries the role id and the words typed above.
			PhotoLeaveXianfuPacket leave = game.getServer().awaitRequest(11809, 5000).decode(PhotoLeaveXianfuPacket.class);
			assertEquals(Fights.ROLE_ID, leave.roleId);
			assertEquals("常来坐坐", leave.masterWords);
		} finally {
			game.close();
		}
	}

	@Test
	public void theXianfuShowsItsPhotoFromThePhotoServerAndADropStillBringsTheAlert() throws Exception {
		Start game = openScriptedXianfu();
		try {
			// XAsyncTexture appears in the screen dump once the photo texture from the photo
			// server is in place.
			assertTrue(game.waitFor(5000, "XAsyncTexture"));
			// The "drop" command cuts the connection while the xianfu is open. The disconnect
			// alert must still appear over it.
			game.command("drop");
			assertTrue(game.waitFor(5000, "与服务器断开连接"));
		} finally {
			game.close();
		}
	}

	@Test
	public void flowersGoToAFriendFromTheFriendsXianfuListAndComeFromOthers() throws Exception {
		Start game = openScriptedXianfu();
		try {
			game.command("tap 581 192"); // 好友相册
			assertTrue(game.waitFor(5000, "PhotoFriendPhotosSprite"));
			// shows reads the current screen without waiting. The waitFor just before it has
			// already confirmed that the friend list is up.
			assertTrue(Fights.screen.shows("LV 42"));
			game.command("tap 478 314"); // 送鲜花
			assertTrue(game.waitFor(5000, "每朵鲜花需1000铜钱"));
			game.command("tap 453 235"); // +
			// One tap on + raises the count from 1 to 2, so the total reads 2 × 1000 = 2000 铜钱.
			assertTrue(game.waitFor(5000, "共需2000铜钱"));
			game.command("tap 380 306"); // 确定
			// The gift request names the friend 10002, the flower type and the count of 2 chosen
			// above.
			PhotoPresentSomethingPacket2 req = game.getServer().awaitRequest(11818, 5000)
					.decode(PhotoPresentSomethingPacket2.class);
			assertEquals(10002, req.revRoleId);
			assertEquals(PresentType.FLOWER, req.type);
			assertEquals(2, req.amount);
			assertTrue(game.waitFor(5000, "成功赠送给青衣剑客2朵鲜花"));

			// A gift pushed from another player needs only the type, the amount and the giver's
			// name for the client to announce it.
			PhotoPresentSomethingPacket given = new PhotoPresentSomethingPacket();
			given.type = PresentType.FLOWER;
			given.amount = 3;
			given.roleName = "青衣剑客";
			game.getServer().push(11828, given);
			assertTrue(game.waitFor(5000, "青衣剑客赠送你3朵鲜花"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theRankingAndTheFootprintWallOpenFromTheXianfu() throws Exception {
		Start game = openScriptedXianfu();
		try {
			game.command("tap 581 252"); // 相册榜
			assertTrue(game.waitFor(5000, "PhotoPhotoRankSprite"));
			assertTrue(Fights.screen.shows("\"88\""));
			game.command("tap 725 74"); // its close button, over the footprint wall's
			// A 300 ms pause with nothing to match lets the ranking close before the footprint
			// wall is tapped.
			game.waitFor(300, null);
			game.command("tap 588 322"); // 足迹墙
			// The footprint wall asks for the owner's footprints with 11807, giving the player's
			// own role id.
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(11807, 5000).decode(PhotoOneRoleIdPacket.class).roleId);
			assertTrue(game.waitFor(5000, "青衣剑客 送给你了2朵玫瑰花"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aPickedPictureIsUploadedAndShownInTheAlbum() throws Exception {
		// Login loads no script, so openOwnXianfu must register the 11806 answer itself.
		Start game = Fights.login();
		try {
			openOwnXianfu(game);
			Fights.tapIcon(game, "caves_anniu_wodexiangce");
			assertTrue(game.waitFor(5000, "没有上传照片"));
			// The photo server's answer on the upload's own connection.
			game.getServer().reply(11822, 11823, 0, null);
			game.command("tap 280 385"); // 本地图片
			// pick returns the picker activity, and the test later waits for that activity to
			// finish.
			Activity photo = game.pick("src/main/res/drawable/game_icon.png");

			GameServerStub.Request upload = game.getServer().awaitRequest(11822, 5000);
			// The upload body is read little-endian. Its first 8 bytes hold the role id as a long.
			ByteBuffer body = ByteBuffer.wrap(upload.body).order(ByteOrder.LITTLE_ENDIAN);
			assertEquals(Fights.ROLE_ID, body.getLong());
			assertTrue(game.waitFor(5000, "上传成功"));
			// Polls at most 200 times with 25 ms waits, about 5 s, for the picker activity to
			// finish after the upload.
			for (int i = 0; i < 200 && !photo.isFinishing(); i++) {
				game.waitFor(25, null);
			}
			assertTrue(photo.isFinishing());

			// The game server announces the new photo; the album fetches it from the photo server.
			game.getServer().replyRaw(11833, 11833, 0, Arrays.copyOfRange(upload.body, 8, upload.body.length));
			// Announces one photo with id "p1". The album first marks it 审核中 and then loads its
			// texture.
			PhotoUploadPhotoSuccessPacket later = new PhotoUploadPhotoSuccessPacket();
			PhotoAbstract uploaded = new PhotoAbstract();
			uploaded.photoId = "p1";
			later.photos = new PhotoAbstract[] { uploaded };
			game.getServer().push(11839, later);
			assertTrue(game.waitFor(5000, "审核中"));
			assertTrue(game.waitFor(5000, "XAsyncTexture"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theAlbumSetsThePickedPhotoAsCoverAndDeletesIt() throws Exception {
		Start game = openScriptedXianfu();
		try {
			game.command("tap 581 127"); // 我的相册
			assertTrue(game.waitFor(5000, "PhotoPhotosSprite"));
			game.waitFor(300, null);
			game.command("tap 194 159"); // the first photo
			game.waitFor(300, null);
			game.command("tap 500 365"); // 设为封面
			// The cover request carries the id of the tapped photo, "p1", which photo.json lists
			// first.
			assertEquals("p1", game.getServer().awaitRequest(11829, 5000).decode(PhotoSetPhotoCoverPacket.class).coverPhotoId);
			assertTrue(game.waitFor(5000, "设置成功"));
			game.command("tap 340 385"); // 删除
			// Deleting sends 11837, encoded with the same packet class as the cover request, so
			// its id is read from coverPhotoId too.
			assertEquals("p1", game.getServer().awaitRequest(11837, 5000).decode(PhotoSetPhotoCoverPacket.class).coverPhotoId);
			assertTrue(game.waitFor(5000, "删除成功"));
			// Counts the small photo frames by splitting the dump. One occurrence gives two
			// pieces, 2 − 1 = 1, so a single frame is left after the delete.
			assertEquals(1, Fights.screen.dump().split("caves_xiangkuang_xiao").length - 1);
		} finally {
			game.close();
		}
	}

	/** Logs in with photo.json, which answers the xianfu's requests, and opens the own xianfu. */
	private static Start openScriptedXianfu() throws Exception {
		Start game = Fights.login(Start.DIR + "photo.json");
		tapXianfuEntry(game);
		return game;
	}

	/**
	 * Registers the answer to 11805 before the tap, so the entry's request is answered when it
	 * arrives. The answer sets isSelf and the player's own role id, which makes it the own xianfu.
	 */
	private static void openOwnXianfu(Start game) throws Exception {
		PhotoOwnerXianfuInfoResPacket info = new PhotoOwnerXianfuInfoResPacket();
		info.isSelf = true;
		info.roleId = Fights.ROLE_ID;
		info.roleName = "云中鹤";
		info.level = 5;
		info.guildName = "";
		game.getServer().reply(11805, 11806, 0, info);
		tapXianfuEntry(game);
	}

	/**
	 * Taps the main-screen entry. It then checks that the request names the player's own role and
	 * that the dialog opens.
	 */
	private static void tapXianfuEntry(Start game) throws Exception {
		game.command("tap 468 440");
		assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(11805, 5000)
				.decode(PhotoOneRoleIdPacket.class).roleId);
		assertTrue(game.waitFor(5000, "PhotoXianfuDialog"));
	}
}
