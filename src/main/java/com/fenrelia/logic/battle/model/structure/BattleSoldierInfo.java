package com.fenrelia.logic.battle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One fighter. The resource fields hold names that UiUtils.getResId resolves: avatarRes and
 * buffRes through A.ani, talismanRes through A.img.
 */
@ForReceive({})
public class BattleSoldierInfo {
	/** Unique within the battle; actions name their soldiers by it. */
	@Order(10)
	public int id;
	@Order(20)
	public String name;
	@Order(30)
	public int curHp;
	@Order(40)
	public int maxHp;
	/** 0-2 */
	@Order(50)
	public byte row;
	/** 0-2, column 0 is nearest the centre */
	@Order(60)
	public byte column;
	/** Avatar layers, drawn in order; the last one plays the actions. */
	@Order(70)
	public String[] avatarRes;
	@Order(80)
	public String[] buffRes;
	/** Only the first talisman is shown; empty for none. */
	@Order(90)
	public String[] talismanRes;
}
