/*
 * Shared static observables, one per kind of guild update, that handlers fire after changing guild
 * state. For example, the bless-upgrade notification handler copies new sub-info into GuildMgr and
 * then calls notifyObservers on GUILD_SUB_NTY.
 */
package com.fenrelia.logic.guild.model;

import com.fenrelia.data.GameObservable;

public class GuildEvent {
	public final static GameObservable GUILD_ALL_INFO = new GameObservable();
	public final static GameObservable GUILD_INFO_NTY = new GameObservable();
	public final static GameObservable GUILD_MGR_NTY = new GameObservable();
	public final static GameObservable GUILD_ACT_NTY = new GameObservable();
	public final static GameObservable GUILD_OTHER_INFO = new GameObservable();
	public final static GameObservable GUILD_SUB_NTY = new GameObservable();
	public final static GameObservable GUILD_BLESS = new GameObservable();
	public final static GameObservable GUILD_CLOSE = new GameObservable();
	public final static GameObservable GUILD_CREATE_CLOSE = new GameObservable();
	
	public final static GameObservable GUILD_CREATE_COST = new GameObservable();
	public final static GameObservable GUILD_CLOSE_TRANS = new GameObservable();

}
