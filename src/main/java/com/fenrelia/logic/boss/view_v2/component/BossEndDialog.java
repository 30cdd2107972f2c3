/*
 * Shows a notice, built entirely in the constructor, naming the player who killed the boss from
 * BossMgr's award packet, with a confirm button that only closes the dialog.
 */
package com.fenrelia.logic.boss.view_v2.component;

import android.text.Html;
import android.text.TextUtils;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.KillBossNty;

public class BossEndDialog extends XDialog
{
	static final Logger  LOG=LoggerFactory.get(BossEndDialog.class);
	
	public BossEndDialog(XWindow window)
	{
		super(window);
		initBg();
		updateText();
		centerToWindow();
	}
	
	public void initBg()
	{
		addChild(createPanel(27, 334, 171));
		addChild(createPanel(42, 291, 123).setX(21).setY(35));
		addChild(createPanel(20, 288, 8).setX(22).setY(115));
		addChild(createImage("res/img00/boss_biaoti_huodongjieshu.png").setX(21).setY(16));
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setTextColor(0xFFFFFFFF);
		btn.setTextSize(14);
		btn.setText("确认");
		btn.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(XSprite src)
				{
					BossEndDialog.this.close();
				}
			});
		addChild(btn.setX(133).setY(130));
		
		
	}
	
	public void updateText()
	{
		BossMgr bossMgr = GameModelMgr.get(BossMgr.class);
		KillBossNty packet = bossMgr.getBossAward();
		// Without an award packet only the frame and button appear; no message is added.
		if(packet != null)
		{
			XRichText text = createRichText();
			text.setTextSize(15);
			// The role name is HTML-escaped before being spliced between font tags, so markup
			// characters in a name show as text; String.valueOf turns a null name into the text
			// null.
			text.setText(Html.fromHtml("<font color=\"#676134\">恭喜</font><font color=\"#c86c00\">" + TextUtils.htmlEncode(String.valueOf(packet.roleName)) + "</font><font color=\"#676134\">成功击杀神兽</font>"));
			addChild(text.setWidth(280).setX(68).setY(71));
		}
	}
}
