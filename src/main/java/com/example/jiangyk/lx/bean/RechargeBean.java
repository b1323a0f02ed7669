/*
 * An immutable VIP option; Recharge_JFBD sends its id to buy it.
 */
package com.example.jiangyk.lx.bean;

/**
 * A VIP option of the server: days of membership for points; its text is its list row.
 */
public class RechargeBean {
	private final String id, name, days, jf;

	public RechargeBean(String id, String name, String days, String jf) {
		this.id = id;
		this.name = name;
		this.days = days;
		this.jf = jf;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		// With name A, days 30 and jf 300, the row reads "A  30天  300积分".
		return name + "  " + days + "天  " + jf + "积分";
	}
}
