/*
 * Config record of a stone's id, name, sub-type and stat values, loaded by PropsMgr and returned
 * by getStoneTemplateById.
 */
package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class StoneTemplate {

	public int id;
	public String name;
	public int secondType;	//二级类型
	public int power;
	public int doubleHit;
	public int counterAttack;
	public int tizhi;
	public int minjie;
	public int renxing;
	public int shenfa;
	public int hit;
	public int crit;
	public int avoid;
	public int defenceCrit; // 防暴
}
