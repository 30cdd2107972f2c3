/*
 * Draws one of nine lineup slots and the controls that edit the party from it. The constructor
 * draws the empty look: a frame and a badge with the slot number. fillSoldier replaces that with a
 * member's portrait, job icon, level and name, and then adds a leader icon or a kick cross. When
 * the viewing player leads the party, the portrait can be dragged onto any grid, and a drop sends
 * a position swap request. The cross sends a remove request through the shared KICK_CLICKED
 * listener.
 */
package com.fenrelia.logic.party.view_2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.party.model.packet.ChangeSlotsReq;
import com.fenrelia.logic.party.model.packet.RemoveReq;
import com.fenrelia.logic.party.model.structure.PartyMember;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * 配置第一个grid组件<br/>
 * 两种模式：有人 ,没人
 * 
 */
public class PartyLineupGrid extends XSprite implements XDrag.DragAndDropListener {
    private XRichText mRoleNameText;
    static final Logger LOG = LoggerFactory.get(PartyLineupGrid.class);
    /**
     * Zero-based slot index; the badge shows it plus one, so index 0 reads 1.
     */
    private int mIndex;
    /**
     * Draggable portrait, set only when the viewing player is the leader.
     */
    private XDrag _soldier;
    public PartyLineupGrid(XSprite creator, int index) {
        super(creator);
        mIndex = index;
        addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").setX(2)
                .setY(10));
        XImage orderImg = createImage("res/img01/common_nr_bj_shuzi.png");
        addChild(orderImg.setX(62).setY(62));
        addChild(createText().setText(mIndex + 1).setTextSize(13)
                .setTextColor(0xffffffff).setBorderWidth(1)
                .setBorderColor(0xff004850).setWidth(orderImg.getWidth() - 2)
                .setX(orderImg.getX()).setY(orderImg.getY() + 2));
        setWidth(100);
        setHeight(100);
    }

    public void fillSoldier(long leader, PartyMember grid,
            PartyLineupGrid[] enabledGrids) {
        // A null member or a role id of 0 leaves the empty slot as the constructor drew it.
        if (grid == null || grid.role_id_ == 0) {
            return;
        }

        // Everything is cleared and redrawn, which is why the frame and the number badge are added
        // again below.
        removeAllChildren();
        addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").setX(2)
                .setY(10));
        PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);

        PartnerType pType = pMgr.getPartnerType(grid.type_id_, grid.role_star_);
        String pid = pType.portraitId;
        long roleId = GameModelMgr.get(RoleMgr.class).getRoleId();
        // Only the leader's own view gets a draggable portrait. Its drop targets are all the grids
        // passed in, including this one, and its tag holds the leader id.
        if (leader == roleId) {
            _soldier = createDrag(createImage(pid).scaleX(0.68f, 0)
                    .scaleY(0.68f, 0).setX(0).setY(4));
            _soldier.setTagLong(leader);
            _soldier.setDragAndDropListener(this);
            for (int i = 0, n = enabledGrids.length; i < n; i++) {
               _soldier.addDropTarget(enabledGrids[i]);
            }
            addChild(_soldier);
        } else
            addChild(createImage(pid).scaleX(0.68f, 0).scaleY(0.68f, 0).setX(0)
                    .setY(4));
        addChild(createImage(pMgr.getJobIcon(pType.job)).setX(5).setY(4));
        XImage orderImg = createImage("res/img01/common_nr_bj_shuzi.png");
        addChild(orderImg.setX(62).setY(62));
        addChild(createText().setText(mIndex + 1).setTextSize(13)
                .setTextColor(0xffffffff).setBorderWidth(1)
                .setBorderColor(0xff004850).setWidth(orderImg.getWidth() - 2)
                .setX(orderImg.getX()).setY(orderImg.getY() + 2));

        // 填入队员信息
        mRoleNameText = createRichText();
        mRoleNameText.setTextColor(0xffff9000).setTextSize(14).setX(0).setY(90);
        addChild(mRoleNameText);

        // The name line joins level and name, so level 12 gives Lv 12 followed by the role name;
        // the line is then centred across the 100-pixel grid width.
        String s = "<font color='#fffece'>Lv " + (int) grid.level_ + "</font>";
        String s1 = "<font color='#ffd800'>" + " " + grid.role_name_
                + "</font>";
        mRoleNameText.setText(Html.fromHtml(s + s1));

        CenterRichText centerText = new CenterRichText();
        centerText.center(mRoleNameText, 100, 14, 0);

        // The leader's own slot gets the leader icon. Other members get a cross, which only the
        // leader can click and which carries that member's role id as its tag.
        if (leader == grid.role_id_) {
            // 如果是队长则显示为不可点击的队长图标
            addChild(createImage("res/img04/party_duizhang.png").setX(65)
                    .setY(8));
        } else {
            if (leader == roleId) {
                // 如果是队长则显示为可以点击的叉号, 将roleId放入tag
                addChild(createImage("res/img04/party_anniu_cha.png").setX(65)
                        .setY(8).setShrinkOnClick(true).setTagLong(grid.role_id_)
                        .setClickable(true).setClickListener(KICK_CLICKED));
            } else {
                addChild(createImage("res/img04/party_anniu_cha.png").setX(65)
                        .setY(8));
            }
        }
    }

    /**
     * Shared by every grid: it reads the role id from the clicked cross's tag, starts the
     * renderer's wait state and sends the remove request for that member.
     */
    public static ClickListener KICK_CLICKED = new ClickListener() {
        @Override
        public void onClick(XSprite src) {
            ServiceMgr.getRenderer().waitBegin();
            long roleId = src.getTagLong();
            RemoveReq req = new RemoveReq();
            req.mRoleId  = roleId;
            // 踢出队员
            ServiceMgr.getCommunicator().send(12365, req);
        }
    };

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// A drop outside any target, or back onto its source, sends nothing.
		if(to == null||from == to) {
			return;
		}
		
		// The int tags are read as slot indices. PartyLineupPanel tags each grid with its index,
		// so a drop onto the fifth grid gives a dest of 4.
		int fromGridId = from.getTagInt();
		int destGridId  = to.getTagInt();
		ChangeSlotsReq req = new ChangeSlotsReq();
		req.mFromGridId = fromGridId;
		req.mDestGridId = destGridId;
		
		// 交换站位
		ServiceMgr.getCommunicator().send(12333, req);
	}

}
