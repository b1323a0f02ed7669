/*
 * Holds the memberships kept in MyApplication.userAuth. Either list may be null, and GetAuth,
 * MemberBD and MemberJT each check for that before looping.
 */
package com.example.jiangyk.lx.bean;

import java.util.List;

/**
 * The user's memberships: of professions (memberAuthList) and of institutions (jtAuthList).
 */
public class MemberBean {
	private String yhid;
	/**
	 * Entries for the same profession may repeat; GetAuth keeps the later one.
	 */
	private List<MemberAuthBean> memberAuthList;
	private List<KJJT_Bean> jtAuthList;

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public List<MemberAuthBean> getMemberAuthList() {
		return memberAuthList;
	}

	public void setMemberAuthList(List<MemberAuthBean> memberAuthList) {
		this.memberAuthList = memberAuthList;
	}

	public List<KJJT_Bean> getJtAuthList() {
		return jtAuthList;
	}

	public void setJtAuthList(List<KJJT_Bean> jtAuthList) {
		this.jtAuthList = jtAuthList;
	}
}
