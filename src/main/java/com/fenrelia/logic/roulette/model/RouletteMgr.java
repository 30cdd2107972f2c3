/*
 * Holds the roulette state that the response handlers write and RouletteDialog reads. Setters
 * return this so handlers can chain them, and getters return the stored arrays themselves rather
 * than copies.
 */
package com.fenrelia.logic.roulette.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.roulette.model.structure.RouletteGridInfo;

public class RouletteMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(RouletteMgr.class);

	private int _lastGrid;
	/**
	 * Set only by a play response, so it stays null until the first spin result arrives.
	 */
	private int[] _resultGrids;
	private RouletteGridInfo[] _grids;
	private int _freeTime;
	private int _time;
	private int _cost;
	private String[] _bulletin;
	
	/**
	 * Grid kinds compared with RouletteGridInfo.type; in the dialog only an ROULETTE_GRID_ITEM
	 * grid opens an item view when clicked.
	 */
	public final static int ROULETTE_GRID_ITEM = 0;
	public final static int ROULETTE_GRID_MULTIPLY = 1;
	public final static int ROULETTE_GRID_POOL = 2;
	
	/**
	 * Nothing is loaded from the context; all state comes from server responses.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
	}
	
	public int getLastGrid(){
		return _lastGrid;
	}
	
	public int[] getResultGrids(){
		return _resultGrids;
	}
	
	public RouletteGridInfo[] getGrids(){
		return _grids;
	}
	public int getFreeTime(){
		return _freeTime;
	}
	
	public int getTime(){
		return _time;
	}
	
	public int getCost(){
		return _cost;
	}
	
	public String[] getBulletin(){
		return _bulletin;
	}
	
	public RouletteMgr setLastGrid(int lastGrid){
		_lastGrid = lastGrid;
		return this;
	}
	public RouletteMgr setResultGrids(int[] resultGrids){
		_resultGrids = resultGrids;
		return this;
		
	}
	
	public RouletteMgr setGrids(RouletteGridInfo[] grids){
		_grids = grids;
		return this;
		
	}
	
	public RouletteMgr setFreeTime(int freeTime){
		_freeTime = freeTime;
		return this;
		
	}
	
	/**
	 * Time and cost are always stored together, matching the paired fields of the info response.
	 */
	public RouletteMgr setCost(int time,int cost){
		_time = time;
		_cost = cost;
		return this;
		
	}
	
	public RouletteMgr setBulletin(String[] bulletin){
		_bulletin = bulletin;
		return this;
		
	}
	
}
