/*
 * Configuration record for one partner type, with aptitude bounds, a next type id, color, star and
 * sex values, display strings and resource ids. Where a FieldName is given, it names the data
 * field in place of the Java name: star comes from starLevel and job from career. String fields
 * tagged ResourceId carry either A.ani or A.img as their resource class.
 */
package com.fenrelia.logic.partner.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

public class PartnerType {
	public int typeId;
	public double aptitudeLowerBound;
	public double aptitudeUpperbound;
	public int nextTypeId;
	public int color;
	@FieldName("starLevel")
	public int star;
	public int sex;
	/** 称谓 */
	@FieldName("desc")
	public String description;

	/** JTA资源id */
	@ResourceId(A.ani.class)
	@FieldName("JTA")
	public String jtaId;
	/** NPC图标id */
	@ResourceId(A.img.class)
	@FieldName("npcIcon")
	public String npcIconId;
	/** 半身像图标ID */
	@ResourceId(A.img.class)
	@FieldName("portrait")
	public String portraitId;
	/** 全身像图标ID */
	@ResourceId(A.img.class)
	@FieldName("fullLengthPotrait")
	public String fullLengthId;
	/** 小队头像图标ID */
	@ResourceId(A.img.class)
	@FieldName("teamhead")
	public String headId;

	/** 王 */
	public boolean isMainPartner;
	public boolean isDeity;

	@FieldName("career")
	public int job;
	/**
	 * Unlike the mapUp, mapRight and mapDown fields below, this one has a ResourceId but no
	 * FieldName.
	 */
	@ResourceId(A.ani.class)
	public String jtaSit;
	@FieldName("mapUp")
	@ResourceId(A.ani.class)
	public String mapUpId;
	@FieldName("mapRight")
	@ResourceId(A.ani.class)
	public String mapRightId;
	@FieldName("mapDown")
	@ResourceId(A.ani.class)
	public String mapDownId;
	public int maxStar;
}
