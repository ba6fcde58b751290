/*
 * Mutable box around one ReportPlayerGpsSC; value stays null unless set.
 */
package com.qq.WapGame;

/**
 * 上报GPS位置响应包
 * 
 */
public final class ReportPlayerGpsSCHolder {
	public ReportPlayerGpsSC value;

	public ReportPlayerGpsSCHolder() {
	}

	public ReportPlayerGpsSCHolder(ReportPlayerGpsSC value) {
		this.value = value;
	}
}
