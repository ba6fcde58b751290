/*
 * Mutable box around one ReportPlayerGameCS; value stays null unless set.
 */
package com.qq.WapGame;

/**
 * 玩家上报信息请求包
 * 
 */
public final class ReportPlayerGameCSHolder {
	public ReportPlayerGameCS value;

	public ReportPlayerGameCSHolder() {
	}

	public ReportPlayerGameCSHolder(ReportPlayerGameCS value) {
		this.value = value;
	}
}
