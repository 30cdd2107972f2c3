/*
 * Holds a fixed column of four partner rows, fills them from a list of at most four partners, and
 * forwards a click on any filled row to a single selection listener. The disable flag is read only
 * while filling, so it must be set before fill. The listener field is read at click time and may
 * change later. Rows past the list's length get no data and no click listener.
 */
package com.fenrelia.logic.partner.view.component.inherit;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

import java.util.List;

/**
 * 伙伴继承伙伴选择面板
 * 
 */
public class PartnerListPanel extends XSprite {
	
	// ------------------------------------------------------------------------
	// 数据定义
	// ------------------------------------------------------------------------
	
	static final Logger LOG = LoggerFactory.get(PartnerListPanel.class);
	
	/**
	 * Must match the length of the y position array in init.
	 */
	private static final int PARTNER_COUNT = 4;

	/** 伙伴显示区域 */
	private PartnerPanel[] _partners;
	/** 已经继承过属性的伙伴是否不可选择 */
	private boolean _disableInheritedPartner;
	/** 伙伴选择事件监听器 */
	private PartnerSelectListener _partnerSelectListener;
	
	public interface PartnerSelectListener {
		void onPartnerSelect(XSprite src);
	}
	
	// ------------------------------------------------------------------------
	// 构造函数
	// ------------------------------------------------------------------------
	
	public PartnerListPanel(XSprite creator) {
		super(creator);
		init();
	}
	
	// ------------------------------------------------------------------------
	// 公共方法
	// ------------------------------------------------------------------------
	
	/** 填充可选择伙伴信息 */
	public PartnerListPanel fill(List<ScenePartnerInfo> data) {
		// A longer list would index past the rows, so it fails at once.
		if (data.size() > PARTNER_COUNT) {
			throw new RuntimeException("Incorrect partner count[ " + data.size() + " ]!");
		}
		for (int i = 0; i < data.size(); ++i) {
			final ScenePartnerInfo partner = data.get(i);
			// The row's tag carries the partner, so a listener receiving the row as src can tell
			// which partner was picked.
			_partners[i].setTag(partner);
			_partners[i].setPartnerInfo(partner);
			_partners[i].setClickable(true).setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					// Read at click time rather than fill time.
					if (_partnerSelectListener != null) {
						_partnerSelectListener.onPartnerSelect(src);
					}
				}
			});
			// A row is disabled only when the flag is on and the partner has inherited at least
			// once; an inheritTimes of 0 stays selectable.
			if (_disableInheritedPartner && partner.propertyInfo.inheritTimes > 0) {
				_partners[i].setEnabled(false);  // 已继承过的伙伴不可选择
			}
		}
		return this;
	}
	
	// ------------------------------------------------------------------------
	// setter
	// ------------------------------------------------------------------------
	
	public void setDisableInheritedPartner(boolean disableInheritedPartner) {
		_disableInheritedPartner = disableInheritedPartner;
	}
	
	public void setPartnerSelectListener(PartnerSelectListener l) {
		_partnerSelectListener = l;
	}

	// ------------------------------------------------------------------------
	// 私有方法
	// ------------------------------------------------------------------------

	private void init() {
		// Rows are 73 apart, matching the row height set in PartnerPanel.
		int[] ypos = new int[] {0, 73, 146, 219};
		_partners = new PartnerPanel[PARTNER_COUNT];
		for (int i = 0; i < _partners.length; ++i) {
			_partners[i] = new PartnerPanel(this);
			addChild(_partners[i].setY(ypos[i]));
		}
	}
}
