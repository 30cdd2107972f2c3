/*
 * Holds the integer key codes that identify each attribute in a RoleAttrPair, used by the
 * attribute handler's switch to choose where a value goes. Codes 10 to 44 form five blocks of
 * seven attribute parts, and the remaining codes cover single stats, currencies, level and
 * experience, identity and action state. The interface declares no methods of its own; its RoleMgr
 * type parameter matches the object that RoleEvent observables are notified with in the handler.
 */
package com.fenrelia.logic.role.model;

import com.fenrelia.data.GameObserver;

/**
 * 角色属性更改监听器
 */
public interface RoleAttrChangeListener extends GameObserver<RoleMgr> {
	//等级
	public static final  int GAME_ROLE_ATTR_TYPE_GRADE							=  0 ;
	//魅力值
	public static final  int GAME_ROLE_ATTR_TYPE_CHARM									=  1 ;
	//声望
	public static final  int GAME_ROLE_ATTR_TYPE_PRESTIGE							=  2 ;
	//灵根
	public static final  int GAME_ROLE_ATTR_TYPE_LINGGEN							=  3 ;
	//战斗力
	public static final  int GAME_ROLE_ATTR_TYPE_FIGHTING							=  4 ;
	//当前阵容的战斗力
	public static final  int GAME_ROLE_ATTR_TYPE_CUR_LINEUP_FIGHTING	=  5 ;
	//已经传承次数
	public static final  int GAME_ROLE_ATTR_TYPE_INHERIT_TIMES							=  6 ;
	//可继承次数
	public static final  int GAME_ROLE_ATTR_TYPE_INHERIT_TIMES2						=  7 ;

	//精力值
	public static final  int GAME_ROLE_ATTR_TYPE_ENERGY							=  8 ;
	//精力值上限
	public static final  int GAME_ROLE_ATTR_TYPE_ENERGY_LMT							=  9 ;

	/**
	 * Codes 10 to 16 are the seven parts written into propertyInfo.strength. Each of the five
	 * blocks from here to 44 keeps the same order: init, train, equip, demon, mount, limit
	 * (valLmt), buf.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_INIT_POWER						=  10 ;
	public static final  int GAME_ROLE_ATTR_TYPE_TRAIN_POWER						=  11 ;
	public static final  int GAME_ROLE_ATTR_TYPE_EQUIP_POWER						=  12 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DEMON_POWER						=  13 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MOUNT_POWER						=  14 ;
	/**
	 * The limit part is stored in valLmt, and the buf part that follows is stored in bufVal.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_POWER_LMT							=  15 ;
	public static final  int GAME_ROLE_ATTR_TYPE_BUF_POWER							=  16 ;

	/**
	 * Codes 17 to 23 are the same seven parts in the same order, written into
	 * propertyInfo.toughness; each code is its strength counterpart plus 7.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_INIT_RENXING						=  17 ;
	public static final  int GAME_ROLE_ATTR_TYPE_TRAIN_RENXING						=  18 ;
	public static final  int GAME_ROLE_ATTR_TYPE_EQUIP_RENXING						=  19 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DEMON_RENXING						=  20 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MOUNT_RENXING						=  21 ;
	public static final  int GAME_ROLE_ATTR_TYPE_RENXING_LMT							=  22 ;
	public static final  int GAME_ROLE_ATTR_TYPE_BUF_RENXING							=  23 ;

	/**
	 * Codes 24 to 30 are the same seven parts, written into propertyInfo.constitution.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_INIT_TIZHI						=  24 ;
	public static final  int GAME_ROLE_ATTR_TYPE_TRAIN_TIZHI						=  25 ;
	public static final  int GAME_ROLE_ATTR_TYPE_EQUIP_TIZHI						=  26 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DEMON_TIZHI						=  27 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MOUNT_TIZHI						=  28 ;
	public static final  int GAME_ROLE_ATTR_TYPE_TIZHI_LMT							=  29 ;
	public static final  int GAME_ROLE_ATTR_TYPE_BUF_TIZHI							=  30 ;

	/**
	 * Codes 31 to 37 are the same seven parts, written into propertyInfo.shenfa.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_INIT_SHENFA						=  31 ;
	public static final  int GAME_ROLE_ATTR_TYPE_TRAIN_SHENFA						=  32 ;
	public static final  int GAME_ROLE_ATTR_TYPE_EQUIP_SHENFA						=  33 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DEMON_SHENFA						=  34 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MOUNT_SHENFA						=  35 ;
	public static final  int GAME_ROLE_ATTR_TYPE_SHENFA_LMT							=  36 ;
	public static final  int GAME_ROLE_ATTR_TYPE_BUF_SHENFA						=  37 ;

	/**
	 * Codes 38 to 44 are the same seven parts, written into propertyInfo.agility.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_INIT_MINJIE						=  38 ;
	public static final  int GAME_ROLE_ATTR_TYPE_TRAIN_MINJIE						=  39 ;
	public static final  int GAME_ROLE_ATTR_TYPE_EQUIP_MINJIE						=  40 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DEMON_MINJIE						=  41 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MOUNT_MINJIE						=  42 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MINJIE_LMT							=  43 ;
	public static final  int GAME_ROLE_ATTR_TYPE_BUF_MINJIE						=  44 ;

	/**
	 * Current and maximum HP are stored unchanged in propertyInfo.curHP and propertyInfo.maxHP.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_CUR_HP							=  45 ;
	public static final  int GAME_ROLE_ATTR_TYPE_MAX_HP							=  46 ;

	/**
	 * Codes 47 to 54 are single combat stats, each stored as-is in the propertyInfo field of the
	 * matching name.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_ATTACK							=  47 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DEFENCE							=  48 ;
	public static final  int GAME_ROLE_ATTR_TYPE_CRIT							=  49 ;
	public static final  int GAME_ROLE_ATTR_TYPE_AVOID							=  50 ;
	public static final  int GAME_ROLE_ATTR_TYPE_HIT							=  51 ;
	public static final  int GAME_ROLE_ATTR_TYPE_DOUBLE_HIT							=  52 ;
	public static final  int GAME_ROLE_ATTR_TYPE_COUNTER_ATTACK							=  53 ;
	/**
	 * Maps to propertyInfo.defenceCrit. The codes after it, from 55 up to 64, are handled through
	 * RoleMgr or the partner's base info rather than propertyInfo.
	 */
	public static final  int GAME_ROLE_ATTR_TYPE_DEFENCE_CRIT							=  54 ;	
	//铜钱
	public static final  int GAME_ROLE_ATTR_TYPE_COPPER			=  55 ;	
	//元宝
	public static final  int GAME_ROLE_ATTR_TYPE_GOLD	=  56 ;	
	//灵气
	public static final  int GAME_ROLE_ATTR_TYPE_LINGQI			=  57 ;	
	//荣誉
	public static final  int GAME_ROLE_ATTR_TYPE_HONOUR		=  58 ;	
	//等级
	public static final  int GAME_ROLE_ATTR_TYPE_LEVEL				=  59 ;	
	//经验增量
	public static final  int GAME_ROLE_ATTR_TYPE_INC_EXP							=  60 ;	
	//当前经验
	public static final  int GAME_ROLE_ATTR_TYPE_CUR_EXP							=  61 ;
	//当前等级下的最大经验
	public static final  int GAME_ROLE_ATTR_TYPE_MAX_EXP							=  62 ;
	//GM等级 
	public static final  int GAME_ROLE_ATTR_TYPE_GM_LEVEL		=  63 ;	
	//VIP等级
	public static final  int GAME_ROLE_ATTR_TYPE_VIP_LEVEL		=  64 ;	
	//类型ID
	public static final  int GAME_ROLE_ATTR_TYPE_TYPE_ID							=  65 ;
	//品质
	public static final  int GAME_ROLE_ATTR_TYPE_COLOR							=  66 ;
	//星级
	public static final  int GAME_ROLE_ATTR_TYPE_STAR							=  67 ;
	//职业
	public static final  int GAME_ROLE_ATTR_TYPE_CAREER							=  68 ;

	//扩展属性
	public static final  int GAME_ROLE_ATTR_ACT_STATE							=  70 ;

}
