/*
 * Tutorial step identified by an integer id, with an enabled flag that starts true and can only be
 * switched off; equality compares ids alone.
 */
package com.nd.hilauncherdev.readme;

/**
 * 教程步骤实体对象
 * 
 */
class ReadMeStep {

	private int id = -1;

	private boolean enabled = true;

	public ReadMeStep(int id) {
		this.id = id;
	}

	public void disable() {
		this.enabled = false;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ReadMeStep && ((ReadMeStep) o).id == this.id;
	}
}
