/*
 * Mutable box around one ReportPlayerGameSC; value stays null unless set.
 */
package com.qq.WapGame;

/**
 * 玩家上报信息响应包
 * 
 */
public final class ReportPlayerGameSCHolder {
	public ReportPlayerGameSC value;

	public ReportPlayerGameSCHolder() {
	}

	public ReportPlayerGameSCHolder(ReportPlayerGameSC value) {
		this.value = value;
	}
}
