/*
 * Config record for one partner type, holding identity, unlock requirements, star data and the art
 * it uses. Java names don't always match the config keys: job reads "career", headId reads
 * "teamhead" and jtaId reads "JTA". Fields with @ResourceId hold string keys tagged with either
 * A.img or A.ani, for still images and animations respectively.
 */
package com.fenrelia.logic.recruit.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

@GameConfig
public class PartnerTypeArray {
    public int typeId;
    /** 姓名 */
    @FieldName("name")
    public String name;
    
    /** 性别 */
    public int sex;
    
    /** 是否主角 */
    public boolean isMainPartner;
    
    /** 是否仙尊 */
    public boolean isDeity;
    
    /** 职业 */
    @FieldName("career")
    public int job;
    
    /** 需求副本 */
    @FieldName("needDungeon")
    public int needDungeon;
    
    /** 需求声望 */
    @FieldName("needPrestige")
    public int needPrestige;
    
    /** 最大星级 */
    public int maxStar;
    
    /** 下一阶伙伴 */
    public int nextTypeId;
    
    /**
     * One entry per star level, each a PartnerStarGroup row read from the "stargroup" key.
     */
    @FieldName("stargroup")
    public PartnerStarGroup[] starGroup;
    
    /** 小头像*/
    @FieldName("teamhead")
    @ResourceId(A.img.class)
    public String headId;
    
    /** 过图-正 */
    @FieldName("mapDown")
    @ResourceId(A.ani.class)
    public String mapDownId;
    
    /** 过图-侧 */
    @FieldName("mapRight")
    @ResourceId(A.ani.class)
    public String mapRightId;
    
    /** 过图-后 */
    @FieldName("mapUp")
    @ResourceId(A.ani.class)
    public String mapUpId;
    
    /** 座驾动画ID*/
    @FieldName("JTA")
    @ResourceId(A.ani.class)
    public String jtaId;
    
    /** 座驾打坐动画ID*/
    @FieldName("jtaSit")
    @ResourceId(A.ani.class)
    public String jtaSit;
    
    /** 半身像*/
    @FieldName("portrait")
    @ResourceId(A.img.class)
    public String portraitId;
    
    /** 全身像*/
    @FieldName("fullLengthPotrait")
    @ResourceId(A.img.class)
    public String fullLengthId;
   
    /** NPC图标*/
    @FieldName("npcIcon")
    @ResourceId(A.img.class)
    public String npcIconId;
    
    /** 描述&基本信息 */
    @FieldName("desc")
    public String description;
    
}
