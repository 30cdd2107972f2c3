/*
 * Panel that lays out reward-request records as rich text in two columns, rebuilding all of its
 * children from a list on every update. update2 appends new records to the list it holds and
 * redraws everything through update.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import android.text.Html;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;

import java.util.ArrayList;
import java.util.List;

public class ReqRewardForStatePanel extends XSprite
{
	final static Logger LOG = LoggerFactory.get(ReqRewardForStatePanel.class);
	private List<ReqRewardSucessInfo> reqRewardList = new ArrayList<ReqRewardSucessInfo>();
	
	public ReqRewardForStatePanel(XSprite father_)
	{
		super(father_);
	}
	
	/**
	 * The entries of vec are added after those already held, and then the combined list is drawn
	 * again.
	 */
	public void update2(final List<ReqRewardSucessInfo> vec)
	{
		int n = vec.size();
		for(int i= 0; i< n; i++)
		{
			reqRewardList.add(vec.get(i));
		}
		update(reqRewardList);
	}
	
	public void update(final List<ReqRewardSucessInfo> vec)
	{
		removeAllChildren();
		// Keeps the list object it was given, so a later update2 appends into that same list.
		reqRewardList = vec;
		int n = vec.size();
		for(int i = 0; i < n; ++i){
			// Two entries share each row, 32 units apart. For example, index 3 gives y = 1*32+3 =
			// 35, and because it is odd, x = 275.
			int y = (i / 2) * 32 + 3;
			
			ReqRewardSucessInfo tmpReqReward = vec.get(i);
			CharSequence s = "";
			if (tmpReqReward.type == 1)
			{
				s = makeRecordStr(tmpReqReward,tmpReqReward.type);
			}else if(tmpReqReward.type == 2)
			{
				s = makeRecordStr(tmpReqReward, tmpReqReward.type);
			}
			int x = 16;
			if( i%2 == 1 ){
				x = 275;
			}
			addChild(createRichText()
					.setText(s)
					.setTextSize(14)
					.setTextColor(0xff5f4c00)
					.setX(x)
					.setY(y));
		}
	}
	
	/**
	 * Builds HTML with the role name in green and the rest in white, then converts it with
	 * Html.fromHtml. Type 1 appends requestCopper and type 2 appends requestAuras; update only
	 * calls this for those two types.
	 */
	private static CharSequence makeRecordStr(ReqRewardSucessInfo ReqReward,int i){
		final StringBuilder sb = new StringBuilder();
		sb.append("<font color='#01fe1f'>").append(ReqReward.roleName).append("</font>");
		sb.append("<font color='#ffffff'>").append("请求赏赐").append("</font>");
		if(i == 1){
			sb.append("<font color='#ffffff'>").append(ReqReward.requestCopper).append("</font>").append("  ");
			sb.append("<font color='#ffffff'>").append("铜钱").append("</font>");
		}else if(i == 2)
		{
			sb.append("<font color='#ffffff'>").append(ReqReward.requestAuras).append("</font>").append("  ");
			sb.append("<font color='#ffffff'>").append("灵气").append("</font>");
		}
		return Html.fromHtml(sb.toString());
	}
}
