/*
 * Shows the repository dialog with one tab button per name from getTabNames and one content layer
 * per entry from getTabs: the copper list for area 1 and the gold list for area 2. initTab adds
 * all the buttons, selects the first, then remembers the child slot where content goes. onChange
 * swaps the layer in that slot whenever the group reports a new selection. Both layers are built
 * up front, so each fills itself from SeekerMgr during construction.
 */
package com.fenrelia.logic.seeker.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;

public class RepositoryPanel extends P1_3 implements XButtonGroup.ChangeListener {
	final static Logger LOG = LoggerFactory.get(RepositoryPanel.class);

    private XButtonGroup _tabGroup;
    private int _tabIndex;
    private XSprite[] _tabs;

    /**
     * Shared listener for a menu entry; it only asks the renderer to open this panel as a dialog,
     * passing true.
     */
    public static ClickListener MENU_CLICKED = new ClickListener() {

        @Override
        public void onClick(XSprite src) {
            ServiceMgr.getRenderer().showDialog(RepositoryPanel.class, true);
        }
    };

    public RepositoryPanel(XWindow parent) {
        super(parent, 631, 407);
        init();
        setX(85).setY(18);
    }

    private void init() {
    	initTab();
    }
    
    /**
     * Tab buttons start at x 9 and are spaced 92 apart, so the second tab lands at 9 + 1 * 92 =
     * 101.
     */
    private static final int TAB_BEGIN_X = 9, TAB_GAP = 92;
    private static final int TAB_Y = 2;
    
    private void initTab() {
        // 选项卡处理
        String[] tabNames = getTabNames();
        _tabs = getTabs();
        
        // With no names the method returns before the group exists, so neither a tab nor a content
        // layer is shown.
        if(tabNames == null || tabNames.length <= 0)
        	return;
        
        if(tabNames.length != _tabs.length) {
        	throw new RuntimeException("标签名字与面板数目不对应");
        }
        
        _tabGroup = new XButtonGroup();
        for (int i = 0, n = tabNames.length; i < n; i++) {
	        int btnIndex = _tabGroup.getButtonCount();
	        XButton btn = createButton("res/img01/common_biaoti_anniu_0.png", "res/img01/common_biaoti_anniu_1.png");
	        _tabGroup.addButton(btn);
	        addChild(btn.setText(tabNames[i]).setTextSize(18).
	        		setTextColor(0xffe3dea9, 0xffffffff).
					setBorderWidth(1).setBorderColor(0xff183c19, 0xff317228).
	        		setClickPadding(0, 30, 0, 30).setX(TAB_BEGIN_X + btnIndex * TAB_GAP).setY(TAB_Y));
        }
        _tabGroup.select(0);
        _tabGroup.setChangeListener(this);
        
        // Recorded after every button has been added, this is the index the first layer receives;
        // onChange replaces the child at this index, so it must keep pointing at the content
        // layer.
        _tabIndex =  getChildCount();
        addChild(_tabs[0]);
    }

	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		// newIndex picks the layer at the same position in _tabs, and the length check in initTab
		// keeps the two arrays the same size.
		replaceChild(_tabIndex, _tabs[newIndex]);
	}
    
    public String[] getTabNames() {
        return new String[] {
        		"铜币库",
                "元宝库", 
                };
    }
    public XSprite[] getTabs() {
		return new XSprite[] {
				new SliderLayerPanel(this, 1),
				new SliderLayerPanel(this, 2), 
        	};
    }

}
