/*
 * Holds one user's record with their roles, permissions and linked employee card, plus whether
 * that user is the logged-in one.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.gui.ClientContext;

import java.util.Collection;

public class UserUIVO {

	 private BizboxUserVO userVo;
	 private Collection<RoleListResult> roles;
	 private EmployeeCardVO employee;
	private Collection<String> permissions;
	 private boolean self = false;
	 /**
	  * Works out self by comparing user names with the client context ignoring case, so userVo
	  * must not be null; the boolean constructor sets only self and leaves every other field null.
	  */
	 public UserUIVO(BizboxUserVO userVo,Collection<RoleListResult> roles,EmployeeCardVO employee,Collection<String> permissions){
	  this.userVo = userVo;
	  this.roles = roles;
	  this.employee = employee;
	  this.permissions = permissions;
	  self = ClientContext.getUserName().equalsIgnoreCase(userVo.getUserName());
	 }
	 
	 public UserUIVO(boolean self){
	  this.self = self ;
	 }

	public EmployeeCardVO getEmployee() {
		return employee;
	}
	public Collection<String> getPermissions() {
		return permissions;
	}
	public Collection<RoleListResult> getRoles() {
		return roles;
	}
	public BizboxUserVO getUserVo() {
		return userVo;
	}
	public boolean isSelf() {
		return self;
	}
	 
}
