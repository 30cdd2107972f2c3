/*
 * Each update call rebuilds a vertical paged slider of partners from the partner model. The two
 * partners already picked for inheritance are left out. The rest are cut into groups of four in
 * list order, and each group becomes one list page that receives this container's disable flag and
 * selection listener. A page indicator connected to the slider is placed beside it. Both setters
 * must be called before update, as their values are copied into pages only there.
 */
package com.fenrelia.logic.partner.view.component.inherit;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerInheritMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 伙伴选择控件，支持分页
 * 
 */
public class PartnerListPanelContainer extends XSprite {

	// ------------------------------------------------------------------------
	// 数据定义
	// ------------------------------------------------------------------------

	static final Logger LOG = LoggerFactory
			.get(PartnerListPanelContainer.class);

	/** 已经继承过属性的伙伴是否不可选择 */
	private boolean _disableInheritedPartner;
	/** 伙伴选择事件监听器 */
	private PartnerListPanel.PartnerSelectListener _partnerSelectListener;

	public PartnerListPanelContainer(XSprite creator) {
		super(creator);
	}

	// ------------------------------------------------------------------------
	// setter
	// ------------------------------------------------------------------------

	public void setDisableInheritedPartner(boolean disableInheritedPartner) {
		_disableInheritedPartner = disableInheritedPartner;
	}

	public void setPartnerSelectListener(PartnerListPanel.PartnerSelectListener l) {
		_partnerSelectListener = l;
	}

	// ------------------------------------------------------------------------
	// 公共方法
	// ------------------------------------------------------------------------

	/** 更新界面 */
	public void update() {
		// Drops the previous slider and indicator so repeated updates do not pile up pages.
		removeAllChildren();
		XSlider s = createSlider();
		s.setOrientation(2);
		addChild(s);
		// Connected here but added to this container last, after all pages exist.
		XPageIndicator pi = createPageIndicator(
				"res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(s);
		
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
		List<ScenePartnerInfo> partners = pMgr.getPartners(false);
		long selectedPartner1 = piMgr.getPartner1Id();
		long selectedPartner2 = piMgr.getPartner2Id();
		// 可选择的伙伴（排除已选中的两个伙伴）
		List<ScenePartnerInfo> validPartners = new ArrayList<ScenePartnerInfo>();
		for (int i = 0, n = partners.size(); i < n; ++i) {
			ScenePartnerInfo partner = partners.get(i);
			// Matching is by role id against both picked ids.
			if (partner.roleId != selectedPartner1
					&& partner.roleId != selectedPartner2) {
				validPartners.add(partner);
			}
		}
		// 每页 4 个伙伴
		for (int i = 0, n = validPartners.size(); i < n; i += 4) {
			List<ScenePartnerInfo> l = new ArrayList<ScenePartnerInfo>();
			// The j < n bound trims the last page, so fill never receives more than four.
			for (int j = i; j < i + 4 && j < n; ++j) {
				l.add(validPartners.get(j));
			}
			PartnerListPanel plPanel = new PartnerListPanel(this);
			plPanel.setDisableInheritedPartner(_disableInheritedPartner);
			plPanel.setPartnerSelectListener(_partnerSelectListener);
			plPanel.fill(l);
			s.addChild(plPanel);
		}
		// Measured first so centerYTo can use the indicator's size to center it on the slider.
		addChild(pi.measureSize().setX(308).centerYTo(s));
	}
}
