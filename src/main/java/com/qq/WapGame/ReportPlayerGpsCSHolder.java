/*
 * Mutable box around one ReportPlayerGpsCS; value stays null unless set.
 */
package com.qq.WapGame;

/**
 * 上报GPS位置请求包
 * 
 */
public final class ReportPlayerGpsCSHolder {
	public ReportPlayerGpsCS value;

	public ReportPlayerGpsCSHolder() {
	}

	public ReportPlayerGpsCSHolder(ReportPlayerGpsCS value) {
		this.value = value;
	}
}
