/*
 * Holds one part's weight and volume, each with its own unit text, as a serializable result;
 * amounts start at zero and units empty, so only the part is null before setting.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class BB2WeightInfoResult implements Serializable
{
	private BB2Part part;
	/**
	 * The amount carries no unit itself; readers must pair volume with volumeUnit and weight with
	 * weightUnit.
	 */
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";

	public BB2WeightInfoResult() {}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getVolumeUnit() {
		return volumeUnit;
	}

	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}
}
