/*
 * Data holder for one membership. GetAuth reads its profession id and dates, and MemberBD shows
 * them.
 */
package com.example.jiangyk.lx.bean;

/**
 * A membership of one profession from openTime to overTime (yyyy-MM-dd).
 */
public class MemberAuthBean {
	/**
	 * Both dates are text, and GetAuth relies on their exact yyyy-MM-dd form to compare them as
	 * strings.
	 */
	private String memberAuthID, openTime, overTime;
	private Profession_Bean profession;

	public void setMemberAuthID(String memberAuthID) {
		this.memberAuthID = memberAuthID;
	}

	public Profession_Bean getProfession() {
		return profession;
	}

	public void setProfession(Profession_Bean profession) {
		this.profession = profession;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}
}
