/*
 * Each of the three settings pairs a nullable boxed value with a boolean change flag. Every flag
 * starts false. Each setter raises its flag whatever value it is given, and no method lowers a
 * flag again. A reader should test the matching isChange method before relying on a getter's
 * value.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * The password settings to change: each setter marks its setting as one to change, so the server
 * leaves the settings that were not set alone.
 */
public class PasswordPolicyAgent implements Serializable {

	/**
	 * These values start null, so a getter returns null for any setting whose setter was never
	 * called.
	 */
	private Boolean passwordEncrypt;
	private Integer passwordLifetime;
	private Integer passwordMinLength;
	private boolean changePasswordEncrypt = false;
	private boolean changePasswordLifetime = false;
	private boolean changePasswordMinLength = false;

	public Boolean getPasswordEncrypt() {
		return passwordEncrypt;
	}

	public void setPasswordEncrypt(Boolean passwordEncrypt) {
		this.passwordEncrypt = passwordEncrypt;
		// The flag is raised even when the value passed is null. setPasswordEncrypt(null)
		// therefore still marks the setting as changed.
		this.changePasswordEncrypt = true;
	}

	public Integer getPasswordLifetime() {
		return passwordLifetime;
	}

	public void setPasswordLifetime(Integer passwordLifetime) {
		this.passwordLifetime = passwordLifetime;
		this.changePasswordLifetime = true;
	}

	public Integer getPasswordMinLength() {
		return passwordMinLength;
	}

	public void setPasswordMinLength(Integer passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
		this.changePasswordMinLength = true;
	}

	public boolean isChangePasswordEncrypt() {
		return changePasswordEncrypt;
	}

	public boolean isChangePasswordLifetime() {
		return changePasswordLifetime;
	}

	public boolean isChangePasswordMinLength() {
		return changePasswordMinLength;
	}
}
