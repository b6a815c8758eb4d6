/*
 * Carries one usage record: a uid with its package names and label, a power figure per component,
 * a battery level, a start time and a UsageType. Callers fill it through setters and read values
 * through the getters present; no method here combines the component figures into a total.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.model;

public class UsageInfo {

	private int uid;

	/**
	 * Stored and returned as the same array, so later changes to the caller's array show through
	 * getPackages.
	 */
	private String[] packages;
	private String label;

	/**
	 * Every component power starts at 0.0, so a component that was never set reads back as zero.
	 */
	private double flashPower;
	private double cpuPower;
	private double cellPower;
	private double wifiPower;
	private double radioPower;
	private double screenPower;
	private double bluetoothPower;
	private double sensorPower;
	private double gpsPower;
	private double wakelockPower;
	private double audioPower;
	private double cameraPower;
	private double idlePower;

	private int batteryLevel;

	/**
	 * Stored and returned as given; no unit conversion happens here.
	 */
	private long startTime;

	/**
	 * Holds until setUsageType is called, and passing null replaces it with null.
	 */
	private UsageType usageType = UsageType.HUMAN_APP;

	public int getUid() {
		return uid;
	}

	public void setScreenPower(double screenPower) {
		this.screenPower = screenPower;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setUsageType(UsageType usageType) {
		this.usageType = usageType;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPackages(String[] packages) {
		this.packages = packages;
	}

	public void setCellPower(double cellPower) {
		this.cellPower = cellPower;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	
	public String[] getPackages() {
		return packages;
	}

	public String getLabel() {
		return label;
	}

	public void setGpsPower(double gpsPower) {
		this.gpsPower = gpsPower;
	}

	public double getCellPower() {
		return cellPower;
	}

	/**
	 * The parameter name differs in case, but the value goes to the wakelockPower field that
	 * getWakelockPower reads.
	 */
	public void setWakelockPower(double wakeLockPower) {
		this.wakelockPower = wakeLockPower;
	}

	public double getBluetoothPower() {
		return bluetoothPower;
	}

	public void setSensorPower(double sensorPower) {
		this.sensorPower = sensorPower;
	}

	public double getGpsPower() {
		return gpsPower;
	}

	public void setAudioPower(double audioPower) {
		this.audioPower = audioPower;
	}

	public double getWakelockPower() {
		return wakelockPower;
	}

	public void setCameraPower(double cameraPower) {
		this.cameraPower = cameraPower;
	}

	public double getAudioPower() {
		return audioPower;
	}

	public void setRadioPower(double radioPower) {
		this.radioPower = radioPower;
	}

	public double getCameraPower() {
		return cameraPower;
	}

	public void setFlashPower(double flashPower) {
		this.flashPower = flashPower;
	}

	public double getFlashPower() {
		return flashPower;
	}

	public void setCpuPower(double cpuPower) {
		this.cpuPower = cpuPower;
	}

	public double getCpuPower() {
		return cpuPower;
	}

	public void setWifiPower(double wifiPower) {
		this.wifiPower = wifiPower;
	}

	public UsageType getUsageType() {
		return usageType;
	}

	public void setIdlePower(double idle) {
		this.idlePower = idle;
	}

	public double getWifiPower() {
		return wifiPower;
	}

	public long getStartTime() {
		return startTime;
	}

	public double getIdlePower() {
		return idlePower;
	}
}
