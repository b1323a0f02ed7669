/*
 * Holds one institution id, JT_ID, which MemberJT reads to label its rows.
 */
package com.example.jiangyk.lx.bean;

/**
 * A membership of an institution.
 */
public class KJJT_Bean {
	private String JT_ID;

	public String getJT_ID() {
		return JT_ID;
	}

	public void setJT_ID(String JT_ID) {
		this.JT_ID = JT_ID;
	}
}
