/*
 * Makes a set of XButtons act as one single-choice group. Each added button gets its list index as
 * _id and the group as its click listener. A click calls select, which gives state 1 to the chosen
 * button and 0 to every other one, then the change listener receives the old and new index. Calls
 * to select from outside do not notify the listener.
 */
package com.fenrelia.engine.sprite;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class XButtonGroup implements XSprite.ClickListener {
	static final Logger LOG = LoggerFactory.get(XButtonGroup.class);

	public interface ChangeListener {

		/**
		 * When nothing was selected before, oldIndex will be -1.
		 */
		void onChange(XButtonGroup buttonGroup, int oldIndex, int newIndex);
	}

	private int _selectedIndex;
	private List<XButton> _buttons;
	private ChangeListener _changeListener;

	public XButtonGroup() {
		_selectedIndex = -1;
		_buttons = new ArrayList<XButton>();
	}

	public XButtonGroup addButton(XButton button) {
		// onClick uses _id as the list index, so it must match the button's position in _buttons.
		button._id = _buttons.size();
		button.setClickListener(this);
		// select sets every button's state explicitly.
		button._autoChangeState = false;
		_buttons.add(button);
		return this;
	}

	/**
	 * @return It returns whether the selected is changed.
	 */
	public boolean select(int newIndex) {
		boolean changed = false;
		// With 3 buttons, 5 clamps to 2 and -3 to 0. In an empty group both clamps leave -1, so
		// nothing changes while nothing is selected.
		if (newIndex < 0) {
			newIndex = 0;
		}
		if (newIndex >= _buttons.size()) {
			newIndex = _buttons.size() - 1;
		}

		if (newIndex != _selectedIndex) {
			for (int i = 0, cnt = _buttons.size(); i < cnt; ++i) {
				XButton button = _buttons.get(i);
				button.setState(i == newIndex ? 1 : 0);
			}
			_selectedIndex = newIndex;
			changed = true;
		}

		return changed;
	}

	public XButtonGroup setChangeListener(ChangeListener cb) {
		_changeListener = cb;
		return this;
	}

	public int getButtonCount() {
		return _buttons.size();
	}

	public XButton getSelectedButton() {
		return _buttons.isEmpty() || _selectedIndex < 0 ? null : _buttons.get(_selectedIndex);
	}

	public int getSelectedIndex() {
		return _selectedIndex;
	}

	@Override
	public void onClick(XSprite sender) {
		int newIndex = sender._id;
		int oldIndex = _selectedIndex;
		// Clicking the already selected button does nothing and does not notify the listener.
		if (newIndex != oldIndex) {
			select(newIndex);
			if (_changeListener != null) {
				_changeListener.onChange(this, oldIndex, newIndex);
			}
		}
	}
}
