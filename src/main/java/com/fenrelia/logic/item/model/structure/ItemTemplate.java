package com.fenrelia.logic.item.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

/**
 * One row of the item config, built by ItemTemplateFactory and looked up by item id. The
 * attribute fields carry the same names as those of StoneTemplate.
 */
@GameConfig
public class ItemTemplate {

	public int id;
	public String name;
	/**图标id*/
	@ResourceId(A.img.class)
	public String icon;
	public int color;		//品质 0-4
	public int copper;		//出售价格
	public String desc;
	public int bindCond;	//绑定条件 4不可出售
	public int firstType;	//一级类型
	public int secondType;	//二级类型
	public int thirdType;	//三级类型
	public int rank;		//等级
	public int rankLimit;	//使用等级
	public int starLimit;	//强化上限
	public int power;
	public int tizhi;
	public int renxing;
	public int shenfa;
	public int minjie;
	public int hp;
	public int attack;
	public int defence;
	public int hit;
	public int avoid;
	public int crit;
	public int defenceCrit;
	public int counterAttack;
	public int doubleHit;
	public int effectSkillId;
}
