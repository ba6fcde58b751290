/*
 * Carries a player's position report as a JCE struct: three strings and two ints on tags 0 to 4
 * plus a nested GpsInfo struct on tag 5. writeTo emits all six tags in order, and readFrom reads
 * each back as required. For the nested read, readFrom passes a shared static GpsInfo instance as
 * the template.
 */
package com.qq.WapGame;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 上报GPS位置请求包
 * 
 */
public final class ReportPlayerGpsCS extends JceStruct {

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

	// 游戏平台坐标
	public GpsInfo gpsInfo = null;

	public String className() {
		return "WapGame.ReportPlayerGpsCS";
	}

	public String fullClassName() {
		return "com.qq.WapGame.ReportPlayerGpsCS";
	}

	/**
	 * After this constructor gpsInfo is null until it is set through the other constructor,
	 * setGpsInfo, the public field or readFrom.
	 */
	public ReportPlayerGpsCS() {
		this.setUin(this.uin);
		this.setCpId(this.cpId);
		this.setGameId(this.gameId);
		this.setVersion(this.version);
		this.setGameKey(this.gameKey);
		this.setGpsInfo(this.gpsInfo);
	}

	/**
	 * The GpsInfo reference is stored as given, so caller and struct share one object.
	 */
	public ReportPlayerGpsCS(String uin, int cpId, int gameId, String version,
			String gameKey, GpsInfo gpsInfo) {
		this.setUin(uin);
		this.setCpId(cpId);
		this.setGameId(gameId);
		this.setVersion(version);
		this.setGameKey(gameKey);
		this.setGpsInfo(gpsInfo);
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

	public GpsInfo getGpsInfo() {
		return this.gpsInfo;
	}

	public void setGpsInfo(GpsInfo gpsInfo) {
		this.gpsInfo = gpsInfo;
	}

	public boolean equals(Object o) {
		// gpsInfo is compared through JceUtil, which also covers the case where both sides are null.
		if (!(o instanceof ReportPlayerGpsCS)) {
			return false;
		}
		ReportPlayerGpsCS t = (ReportPlayerGpsCS) o;
		return (JceUtil.equals(this.uin, t.uin))
				&& (JceUtil.equals(this.cpId, t.cpId))
				&& (JceUtil.equals(this.gameId, t.gameId))
				&& (JceUtil.equals(this.version, t.version))
				&& (JceUtil.equals(this.gameKey, t.gameKey))
				&& (JceUtil.equals(this.gpsInfo, t.gpsInfo));
	}

	/**
	 * Shallow copy: the clone and the original share the same GpsInfo object.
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
	 * Tag 5 carries the nested GpsInfo struct; its number must match the one used in readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.cpId, 1);
		_os.write(this.gameId, 2);
		_os.write(this.version, 3);
		_os.write(this.gameKey, 4);
		_os.write(this.gpsInfo, 5);
	}

	/**
	 * Template passed to read for tag 5, shared by every instance of this class and created on the
	 * first readFrom call.
	 */
	static GpsInfo defaultGpsInfo;

	public void readFrom(JceInputStream _is) {
		this.setUin(_is.readString(0, true));
		this.setCpId(_is.read(this.cpId, 1, true));
		this.setGameId(_is.read(this.gameId, 2, true));
		this.setVersion(_is.readString(3, true));
		this.setGameKey(_is.readString(4, true));
		// Built only on first use; later reads, from any instance, reuse the same template.
		if (null == defaultGpsInfo) {
			defaultGpsInfo = new GpsInfo();
		}
		// The nested struct is read as required, like the other five tags.
		this.setGpsInfo((GpsInfo) _is.read(defaultGpsInfo, 5, true));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
		_ds.display(this.cpId, "cpId");
		_ds.display(this.gameId, "gameId");
		_ds.display(this.version, "version");
		_ds.display(this.gameKey, "gameKey");
		_ds.display(this.gpsInfo, "gpsInfo");
	}

}
