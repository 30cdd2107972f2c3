package com.fenrelia.engine.sprite;

import com.fenrelia.engine.texture.Texture;

/**
 * A row of dots, one a page of the connected slider; the current page's dot is the selected one.
 */
public class XPageIndicator extends XSprite implements XSlider.SlideListener {
	private static final int DOT_GAP = 6;

	private Texture _selected, _unselected;
	private XSlider _slider;
	private int _pageCount = -1;
	private int _page;

	public XPageIndicator(XSprite creator, Texture selected, Texture unselected) {
		super(creator);
		_selected = selected;
		_unselected = unselected;
	}

	public XPageIndicator connect(XSlider slider) {
		_slider = slider;
		slider.addSlideListener(this);
		_page = slider.getCurrentIndex();
		return layout();
	}

	public XPageIndicator setPage(int page) {
		_page = page;
		_pageCount = -1;
		return layout();
	}

	@Override
	public XPageIndicator setY(int y) {
		super.setY(y);
		return this;
	}

	@Override
	public void onSlide(XSlider slider, int oldIndex, int newIndex) {
		setPage(newIndex);
	}

	@Override
	public XPageIndicator measureSize() {
		return layout();
	}

	@Override
	public void doUpdate(long now) {
		layout();
		super.doUpdate(now);
	}

	/**
	 * Pages can be added to the slider after connecting, so the dots follow its page count.
	 */
	private XPageIndicator layout() {
		int count = _slider == null ? 0 : _slider.getChildCount();
		if (count != _pageCount) {
			_pageCount = count;
			removeAllChildren();
			int x = 0;
			for (int i = 0; i < count; i++) {
				XImage dot = new XImage(this, i == _page ? _selected : _unselected);
				addChild(dot.setX(x));
				x += dot.getWidth() + DOT_GAP;
				_height = Math.max(_height, dot.getHeight());
			}
			_width = Math.max(0, x - DOT_GAP);
		}
		return this;
	}
}
