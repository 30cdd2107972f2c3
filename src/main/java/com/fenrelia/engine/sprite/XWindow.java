package com.fenrelia.engine.sprite;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.core.GameFacade;
import com.fenrelia.engine.texture.TextureLoader;

public class XWindow extends XSprite implements GameFacade.Window {
	public XWindow(){
		// 子类需加载大图文时可自定义并对应改变类型
		this._textureLoader = new TextureLoader();
		// default size is client screen, also can be changed by children
		_width = 800;
		_height = 480;
	}

	/** 离开窗口 */
	public void close(){
		ServiceMgr.getRenderer().closeWindow(getClass());
	}

	@Override
	public String toString(){
		return getClass().getSimpleName();
	}

	/**
	 * Hook the stage calls right after adding the window to the window layer; empty by default.
	 */
	protected void onShowed(){
	}
}
