/*
 * Carries a player's game report as a JCE struct of four strings and two ints, mapped to wire tags
 * 0 to 5. writeTo emits every field in tag order and readFrom reads them back in that same order,
 * so the two methods must share one tag-to-field mapping. display renders the same fields as text.
 */
package com.qq.WapGame;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 玩家上报信息请求包
 * 
 */
public final class ReportPlayerGameCS extends JceStruct {

	// QQ号
	public String uin = "";

	// 平台
	public int cpId = 0;

	// gameId
	public int gameId = 0;

	// 版本
	public String version = "";

	// 本局游戏key
	public String gameKey = "";

	// 设备id
	public String deviceId = "";

	public String className() {
		return "WapGame.ReportPlayerGameCS";
	}

	public String fullClassName() {
		return "com.qq.WapGame.ReportPlayerGameCS";
	}

	/**
	 * Routes each field's initial value through its setter, so strings start empty and ints start
	 * at zero.
	 */
	public ReportPlayerGameCS() {
		this.setUin(this.uin);
		this.setCpId(this.cpId);
		this.setGameId(this.gameId);
		this.setVersion(this.version);
		this.setGameKey(this.gameKey);
		this.setDeviceId(this.deviceId);
	}

	/**
	 * Stores each argument through its setter as given, with no null check.
	 */
	public ReportPlayerGameCS(String uin, int cpId, int gameId, String version,
			String gameKey, String deviceId) {
		this.setUin(uin);
		this.setCpId(cpId);
		this.setGameId(gameId);
		this.setVersion(version);
		this.setGameKey(gameKey);
		this.setDeviceId(deviceId);
	}

	public String getUin() {
		return this.uin;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public int getCpId() {
		return this.cpId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public int getGameId() {
		return this.gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getGameKey() {
		return this.gameKey;
	}

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * True only when o is a ReportPlayerGameCS whose six fields all match pairwise; a null o fails
	 * the instanceof test and gives false.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ReportPlayerGameCS)) {
			return false;
		}
		ReportPlayerGameCS t = (ReportPlayerGameCS) o;
		return (JceUtil.equals(this.uin, t.uin))
				&& (JceUtil.equals(this.cpId, t.cpId))
				&& (JceUtil.equals(this.gameId, t.gameId))
				&& (JceUtil.equals(this.version, t.version))
				&& (JceUtil.equals(this.gameKey, t.gameKey))
				&& (JceUtil.equals(this.deviceId, t.deviceId));
	}

	/**
	 * Field-by-field copy from Object.clone; null is returned only if the catch runs with
	 * assertions disabled.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Tag numbers here must match readFrom; renumbering or reordering them changes the encoded
	 * form that peers expect.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.cpId, 1);
		_os.write(this.gameId, 2);
		_os.write(this.version, 3);
		_os.write(this.gameKey, 4);
		_os.write(this.deviceId, 5);
	}

	/**
	 * Reads tags 0 to 5 in writeTo's order, each marked required; the int reads pass the current
	 * field value along with the tag.
	 */
	public void readFrom(JceInputStream _is) {
		this.setUin(_is.readString(0, true));
		this.setCpId(_is.read(this.cpId, 1, true));
		this.setGameId(_is.read(this.gameId, 2, true));
		this.setVersion(_is.readString(3, true));
		this.setGameKey(_is.readString(4, true));
		this.setDeviceId(_is.readString(5, true));
	}

	/**
	 * Appends each field under its own name at the given nesting level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
		_ds.display(this.cpId, "cpId");
		_ds.display(this.gameId, "gameId");
		_ds.display(this.version, "version");
		_ds.display(this.gameKey, "gameKey");
		_ds.display(this.deviceId, "deviceId");
	}

}
