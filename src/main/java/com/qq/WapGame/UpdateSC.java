/*
 * Update response carried as a JCE struct with fourteen fields on wire tags 0 to 13. version, url,
 * sid, uin and nickName on tags 0 to 4 are always written and read as required, while tags 5 to 13
 * are read as optional. writeTo leaves out tags 5 and 7 to 12 when their field is null. readFrom
 * supplies lazily built static templates for the list and byte-array tags. Nickname, welcome
 * message and engine info each appear twice: once as a String or list, and once as a byte array or
 * list of byte arrays on its own tag.
 */
package com.qq.WapGame;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UpdateSC extends JceStruct {

	// 游戏版本
	public String version = "";

	// 下载地址
	public String url = "";

	// 本局游戏sessionId
	public String sid = "";

	// 用户qq
	public String uin = "";

	// 用户昵称
	public String nickName = "";

	// 欢迎语
	public String welcomeMsg = "";

	// 返回码
	public int status = 0;

	// 平台引擎版本
	public String softVersion = "";

	// 平台引擎包下载地址
	public String softUrl = "";

	// 平台引擎信息列表
	public ArrayList softInfo = null;

	// 用户昵称(byte类型)
	public byte[] bNickName = null;

	// 欢迎语(byte类型)
	public byte[] bWelcomeMsg = null;

	// 平台引擎信息列表(byte类型)
	public ArrayList bSoftInfo = null;

	// 会员类型
	public int usrType = 0;

	public String className() {
		return "WapGame.UpdateSC";
	}

	public String fullClassName() {
		return "com.qq.WapGame.UpdateSC";
	}

	/**
	 * Passes each default through its setter, so softInfo, bNickName, bWelcomeMsg and bSoftInfo
	 * start null and writeTo leaves them out until they are set.
	 */
	public UpdateSC() {
		this.setVersion(this.version);
		this.setUrl(this.url);
		this.setSid(this.sid);
		this.setUin(this.uin);
		this.setNickName(this.nickName);
		this.setWelcomeMsg(this.welcomeMsg);
		this.setStatus(this.status);
		this.setSoftVersion(this.softVersion);
		this.setSoftUrl(this.softUrl);
		this.setSoftInfo(this.softInfo);
		this.setBNickName(this.bNickName);
		this.setBWelcomeMsg(this.bWelcomeMsg);
		this.setBSoftInfo(this.bSoftInfo);
		this.setUsrType(this.usrType);
	}

	/**
	 * Stores all fourteen arguments as given; lists and arrays are kept by reference, so later
	 * changes made by the caller show up in this object.
	 */
	public UpdateSC(String version, String url, String sid, String uin,
			String nickName, String welcomeMsg, int status,
			String softVersion, String softUrl, ArrayList softInfo,
			byte[] bNickName, byte[] bWelcomeMsg, ArrayList bSoftInfo,
			int usrType) {
		this.setVersion(version);
		this.setUrl(url);
		this.setSid(sid);
		this.setUin(uin);
		this.setNickName(nickName);
		this.setWelcomeMsg(welcomeMsg);
		this.setStatus(status);
		this.setSoftVersion(softVersion);
		this.setSoftUrl(softUrl);
		this.setSoftInfo(softInfo);
		this.setBNickName(bNickName);
		this.setBWelcomeMsg(bWelcomeMsg);
		this.setBSoftInfo(bSoftInfo);
		this.setUsrType(usrType);
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUin() {
		return this.uin;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public String getNickName() {
		return this.nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getWelcomeMsg() {
		return this.welcomeMsg;
	}

	public void setWelcomeMsg(String welcomeMsg) {
		this.welcomeMsg = welcomeMsg;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSoftVersion() {
		return this.softVersion;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public String getSoftUrl() {
		return this.softUrl;
	}

	public void setSoftUrl(String softUrl) {
		this.softUrl = softUrl;
	}

	public ArrayList getSoftInfo() {
		return this.softInfo;
	}

	public void setSoftInfo(ArrayList softInfo) {
		this.softInfo = softInfo;
	}

	public byte[] getBNickName() {
		return this.bNickName;
	}

	public void setBNickName(byte[] bNickName) {
		this.bNickName = bNickName;
	}

	public byte[] getBWelcomeMsg() {
		return this.bWelcomeMsg;
	}

	public void setBWelcomeMsg(byte[] bWelcomeMsg) {
		this.bWelcomeMsg = bWelcomeMsg;
	}

	public ArrayList getBSoftInfo() {
		return this.bSoftInfo;
	}

	public void setBSoftInfo(ArrayList bSoftInfo) {
		this.bSoftInfo = bSoftInfo;
	}

	public int getUsrType() {
		return this.usrType;
	}

	public void setUsrType(int usrType) {
		this.usrType = usrType;
	}

	public boolean equals(Object o) {
		// The arrays and lists are compared by JceUtil rather than by reference.
		if (!(o instanceof UpdateSC)) {
			return false;
		}
		UpdateSC t = (UpdateSC) o;
		return (JceUtil.equals(this.version, t.version))
				&& (JceUtil.equals(this.url, t.url))
				&& (JceUtil.equals(this.sid, t.sid))
				&& (JceUtil.equals(this.uin, t.uin))
				&& (JceUtil.equals(this.nickName, t.nickName))
				&& (JceUtil.equals(this.welcomeMsg, t.welcomeMsg))
				&& (JceUtil.equals(this.status, t.status))
				&& (JceUtil.equals(this.softVersion, t.softVersion))
				&& (JceUtil.equals(this.softUrl, t.softUrl))
				&& (JceUtil.equals(this.softInfo, t.softInfo))
				&& (JceUtil.equals(this.bNickName, t.bNickName))
				&& (JceUtil.equals(this.bWelcomeMsg, t.bWelcomeMsg))
				&& (JceUtil.equals(this.bSoftInfo, t.bSoftInfo))
				&& (JceUtil.equals(this.usrType, t.usrType));
	}

	/**
	 * Object.clone copies fields only, so the clone shares both lists and both byte arrays with
	 * the original.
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
	 * Tags 0 to 4 are written without a null check; readFrom reads those same tags as required.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.version, 0);
		_os.write(this.url, 1);
		_os.write(this.sid, 2);
		_os.write(this.uin, 3);
		_os.write(this.nickName, 4);
		// A null welcomeMsg leaves tag 5 out of the output. readFrom accepts this because tag 5 is
		// optional there, and the same holds for tags 7 to 12 below.
		if (null != this.welcomeMsg) {
			_os.write(this.welcomeMsg, 5);
		}
		// status here and usrType at tag 13 are always written, although readFrom treats both as
		// optional.
		_os.write(this.status, 6);
		if (null != this.softVersion) {
			_os.write(this.softVersion, 7);
		}
		if (null != this.softUrl) {
			_os.write(this.softUrl, 8);
		}
		if (null != this.softInfo) {
			_os.write(this.softInfo, 9);
		}
		if (null != this.bNickName) {
			_os.write(this.bNickName, 10);
		}
		if (null != this.bWelcomeMsg) {
			_os.write(this.bWelcomeMsg, 11);
		}
		if (null != this.bSoftInfo) {
			_os.write(this.bSoftInfo, 12);
		}
		_os.write(this.usrType, 13);
	}

	/**
	 * Templates for the reads at tags 9 to 12, shared by all instances and built on the first
	 * readFrom. Each holds one element so the reader has an example of the expected type.
	 */
	static ArrayList defaultSoftInfo;
	static byte[] defaultBNickName;
	static byte[] defaultBWelcomeMsg;
	static ArrayList defaultBSoftInfo;

	public void readFrom(JceInputStream _is) {
		this.setVersion(_is.readString(0, true));
		this.setUrl(_is.readString(1, true));
		this.setSid(_is.readString(2, true));
		this.setUin(_is.readString(3, true));
		this.setNickName(_is.readString(4, true));
		// From tag 5 on, every read passes false, so these tags may be missing from the input.
		this.setWelcomeMsg(_is.readString(5, false));
		// The current status is passed along with tag 6; on a fresh object that value is 0.
		this.setStatus(_is.read(this.status, 6, false));
		this.setSoftVersion(_is.readString(7, false));
		this.setSoftUrl(_is.readString(8, false));
		// The single empty string marks softInfo as a list of strings for the read at tag 9.
		if (null == defaultSoftInfo) {
			defaultSoftInfo = new ArrayList();
			defaultSoftInfo.add("");
		}
		this.setSoftInfo((ArrayList) _is.read(defaultSoftInfo, 9, false));
		// A one-byte array marks tag 10 as byte-array data; tag 11 gets a template of the same
		// shape.
		if (null == defaultBNickName) {
			defaultBNickName = new byte[1];
			defaultBNickName[0] = 0;
		}
		this.setBNickName(_is.read(defaultBNickName, 10, false));
		if (null == defaultBWelcomeMsg) {
			defaultBWelcomeMsg = new byte[1];
			defaultBWelcomeMsg[0] = 0;
		}
		this.setBWelcomeMsg(_is.read(defaultBWelcomeMsg, 11, false));
		// Each element of bSoftInfo is a byte array, so the template list holds one one-byte
		// array.
		if (null == defaultBSoftInfo) {
			defaultBSoftInfo = new ArrayList();
			byte[] bd = new byte[1];
			bd[0] = 0;
			defaultBSoftInfo.add(bd);
		}
		this.setBSoftInfo((ArrayList) _is.read(defaultBSoftInfo, 12, false));
		// usrType, like status, passes its current value, 0 on a fresh object, along with the
		// optional tag.
		this.setUsrType(_is.read(this.usrType, 13, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.version, "version");
		_ds.display(this.url, "url");
		_ds.display(this.sid, "sid");
		_ds.display(this.uin, "uin");
		_ds.display(this.nickName, "nickName");
		_ds.display(this.welcomeMsg, "welcomeMsg");
		_ds.display(this.status, "status");
		_ds.display(this.softVersion, "softVersion");
		_ds.display(this.softUrl, "softUrl");
		_ds.display(this.softInfo, "softInfo");
		// The labels for tags 10 to 12 use underscored names that differ from the field names.
		_ds.display(this.bNickName, "b_nickName");
		_ds.display(this.bWelcomeMsg, "b_welcomeMsg");
		_ds.display(this.bSoftInfo, "b_softInfo");
		_ds.display(this.usrType, "usrType");
	}

}
