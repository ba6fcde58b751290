/*
 * Holds a single int status as a JCE struct on wire tag 0, which writeTo and readFrom both use.
 * equals compares only that status, and clone gives a field copy.
 */
package com.qq.WapGame;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 上报GPS位置响应包
 * 
 */
public final class ReportPlayerGpsSC extends JceStruct {

	// 返回码
	public int status = 0;

	public String className() {
		return "WapGame.ReportPlayerGpsSC";
	}

	public String fullClassName() {
		return "com.qq.WapGame.ReportPlayerGpsSC";
	}

	public ReportPlayerGpsSC() {
		this.setStatus(this.status);
	}

	public ReportPlayerGpsSC(int status) {
		this.setStatus(status);
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ReportPlayerGpsSC)) {
			return false;
		}
		ReportPlayerGpsSC t = (ReportPlayerGpsSC) o;
		return (JceUtil.equals(this.status, t.status));
	}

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
	 * Status is written with no default or range check, so zero and negative codes go out as well.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.status, 0);
	}

	/**
	 * Tag 0 is read as required, with the current status passed along with the tag.
	 */
	public void readFrom(JceInputStream _is) {
		this.setStatus(_is.read(this.status, 0, true));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.status, "status");
	}

}
