/*
 * Holds the client-side mount state as a GameModel: a worn flag, the current and initial mount
 * instances, the bag array with its two size limits, a selected index and grid id, and the latest
 * grade, degree and property-sign info. Every member is a plain setter and getter pair with no
 * checks or copying, so whatever object or array is passed in is the same one later returned.
 * loadConfig does nothing, so every field keeps its default until a caller sets it.
 */
package com.fenrelia.logic.mount.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.mount.model.structure.DegreeInfo;
import com.fenrelia.logic.mount.model.structure.GradeInfo;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.model.structure.ProSignInfo;

/**
 * 坐骑数据
 */
public class MountMgr implements GameModel
{
	static final Logger LOG = LoggerFactory.get(FundMgr.class);
//装载数据接口，目前为空实现，暂不处理
	
	@Override
	public void loadConfig(Context context) throws Exception {
		
	}
	/**
	 * Starts false and changes only through setIsWear.
	 */
	private boolean m_isWear = false;
	private MountInstance m_mountInst;
	private MountInstance m_mountInitInst;
	/**
	 * Null until setMountBag is called; the getter returns that same array, so a caller's edits to
	 * its elements show up here.
	 */
	private MountInstance[] m_mountBag;
	/**
	 * Stored as a short, but getBagMaxSize and getMaxSize widen it to int, so callers pass a short
	 * in and read an int back.
	 */
	private short m_bagMaxSize;
	private short m_maxSize;
	private int index;
	private short m_gridId;
	private GradeInfo m_gradeInfo;
	private DegreeInfo m_degreeInfo;
	private ProSignInfo m_proSign;

	public void setIsWear(boolean wear)
	{
		m_isWear = wear;
	}

	public boolean getIsWear()
	{
		return m_isWear;
	}

	public void setMountInst(MountInstance inst)
	{
		m_mountInst = inst;
	}

	public MountInstance getMountInst()
	{
		return m_mountInst;
	}

	public void setMountInitInst(MountInstance inst) {
		this.m_mountInitInst = inst;
	}

	public MountInstance getMountInitInst() {
		return m_mountInitInst;
	}

	public void setMountBag(MountInstance[] mounts) {
		this.m_mountBag = mounts;
	}

	public MountInstance[] getMountBag() {
		return m_mountBag;
	}

	public int getBagMaxSize() {
		return m_bagMaxSize;
	}

	public void setBagMaxSize(short size) {
		this.m_bagMaxSize = size;
	}

	public int getMaxSize() {
		return m_maxSize;
	}

	public void setMaxSize(short size) {
		this.m_maxSize = size;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public short getGridId() {
		return m_gridId;
	}

	public void setGridId(short gridId) {
		this.m_gridId = gridId;
	}

	public GradeInfo getGradeInfo() {
		return m_gradeInfo;
	}

	public void setGradeInfo(GradeInfo gradeInfo) {
		this.m_gradeInfo = gradeInfo;
	}

	public DegreeInfo getDegreeInfo() {
		return m_degreeInfo;
	}

	public void setDegreeInfo(DegreeInfo degreeInfo) {
		this.m_degreeInfo = degreeInfo;
	}

	public ProSignInfo getProSign() {
		return m_proSign;
	}

	public void setProSign(ProSignInfo proSign) {
		this.m_proSign = proSign;
	}
}
