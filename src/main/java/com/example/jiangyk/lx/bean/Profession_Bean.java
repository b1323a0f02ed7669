/*
 * Data holder for one profession, keyed by ZY_ID. Only the id and ZY_MC can be read back; the
 * other fields can only be set.
 */
package com.example.jiangyk.lx.bean;

/**
 * A profession of the server's list; its text is its name.
 */
public class Profession_Bean {
	private String ZY_ID, ZY_MC, ZY_JC, ZY_LX, ZY_NF, ZY_XF, IS_USE;

	public String getZY_ID() {
		return ZY_ID;
	}

	public void setZY_ID(String ZY_ID) {
		this.ZY_ID = ZY_ID;
	}

	public String getZY_MC() {
		return ZY_MC;
	}

	public void setZY_MC(String ZY_MC) {
		this.ZY_MC = ZY_MC;
	}

	public void setZY_JC(String ZY_JC) {
		this.ZY_JC = ZY_JC;
	}

	public void setZY_LX(String ZY_LX) {
		this.ZY_LX = ZY_LX;
	}

	public void setZY_NF(String ZY_NF) {
		this.ZY_NF = ZY_NF;
	}

	public void setZY_XF(String ZY_XF) {
		this.ZY_XF = ZY_XF;
	}

	public void setIS_USE(String IS_USE) {
		this.IS_USE = IS_USE;
	}

	@Override
	public String toString() {
		// ProfessionAdapter's rows show this text, because ArrayAdapter labels an item by its
		// toString.
		return ZY_MC;
	}
}
