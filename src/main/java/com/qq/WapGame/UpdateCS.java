/*
 * Update request carried as a JCE struct: four strings and two ints on wire tags 0 to 5, all
 * required on read. It also has an optional boolean disableStrByte on tag 6 that starts true.
 * writeTo always emits all seven tags in order, and readFrom consumes them in that order, so both
 * must keep the same tag numbers.
 */
package com.qq.WapGame;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 游戏更新协议请求包
 * 
 */
public final class UpdateCS extends JceStruct {

	// qq
	public String uin = "";

	// 合作平台
	public int cpId = 0;

	// gameid
	public int gameId = 0;

	// 游戏版本
	public String version = "";

	// 本局游戏key
	public String gameKey = "";

	// 设备id
	public String deviceId = "";

	// 可选字段,缺省为true
	public boolean disableStrByte = true;

	public String className() {
		return "WapGame.UpdateCS";
	}

	public String fullClassName() {
		return "com.qq.WapGame.UpdateCS";
	}

	/**
	 * Applies the field initialisers through the setters, so disableStrByte starts true and the
	 * strings start empty.
	 */
	public UpdateCS() {
		this.setUin(this.uin);
		this.setCpId(this.cpId);
		this.setGameId(this.gameId);
		this.setVersion(this.version);
		this.setGameKey(this.gameKey);
		this.setDeviceId(this.deviceId);
		this.setDisableStrByte(this.disableStrByte);
	}

	/**
	 * Stores all seven arguments as given, with no null or range checks.
	 */
	public UpdateCS(String uin, int cpId, int gameId, String version,
			String gameKey, String deviceId, boolean disableStrByte) {
		this.setUin(uin);
		this.setCpId(cpId);
		this.setGameId(gameId);
		this.setVersion(version);
		this.setGameKey(gameKey);
		this.setDeviceId(deviceId);
		this.setDisableStrByte(disableStrByte);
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

	public boolean isDisableStrByte() {
		return this.disableStrByte;
	}

	public void setDisableStrByte(boolean disableStrByte) {
		this.disableStrByte = disableStrByte;
	}

	/**
	 * True only when o is an UpdateCS and all seven fields match, disableStrByte included.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof UpdateCS)) {
			return false;
		}
		UpdateCS t = (UpdateCS) o;
		return (JceUtil.equals(this.uin, t.uin))
				&& (JceUtil.equals(this.cpId, t.cpId))
				&& (JceUtil.equals(this.gameId, t.gameId))
				&& (JceUtil.equals(this.version, t.version))
				&& (JceUtil.equals(this.gameKey, t.gameKey))
				&& (JceUtil.equals(this.deviceId, t.deviceId))
				&& (JceUtil.equals(this.disableStrByte, t.disableStrByte));
	}

	/**
	 * Object.clone copies all seven fields; the catch path leaves null only when assertions are
	 * disabled.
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
	 * disableStrByte is written on every call, even though readFrom treats tag 6 as optional.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.cpId, 1);
		_os.write(this.gameId, 2);
		_os.write(this.version, 3);
		_os.write(this.gameKey, 4);
		_os.write(this.deviceId, 5);
		_os.write(this.disableStrByte, 6);
	}

	public void readFrom(JceInputStream _is) {
		this.setUin(_is.readString(0, true));
		this.setCpId(_is.read(this.cpId, 1, true));
		this.setGameId(_is.read(this.gameId, 2, true));
		this.setVersion(_is.readString(3, true));
		this.setGameKey(_is.readString(4, true));
		this.setDeviceId(_is.readString(5, true));
		// Unlike tags 0 to 5, tag 6 is read as optional. The value passed in first is the field's
		// current value, which is true on a freshly constructed object.
		this.setDisableStrByte(_is.read(disableStrByte, 6, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
		_ds.display(this.cpId, "cpId");
		_ds.display(this.gameId, "gameId");
		_ds.display(this.version, "version");
		_ds.display(this.gameKey, "gameKey");
		_ds.display(this.deviceId, "deviceId");
		_ds.display(this.disableStrByte, "disableStrByte");
	}

}
