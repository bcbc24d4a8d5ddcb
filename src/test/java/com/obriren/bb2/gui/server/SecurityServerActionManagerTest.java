/*
 * These tests start a test server once, then drive the shared SecurityServerActionManager,
 * LogServerActionManager and FacadeWrapper through add, find, update and delete cycles for users,
 * roles, permissions and log entries. Failures are checked by the BIZReason carried in a
 * ServerActionException. Each test builds its names from a nanoTime suffix, so repeated runs
 * against the same server do not collide. Each test deletes what it made once its asserts pass.
 * The password test logs back in as admin in a finally block, so the shared facade is left as
 * admin whatever happens.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.access.po.Permission;
import com.obriren.bb2.access.po.PermissionDescription;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.common.PermissionDescriptionPK;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.RoleDescriptionPK;
import com.obriren.bb2.common.RoleDescriptionVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common.RolePermissionPK;
import com.obriren.bb2.common.RolePermissionVO;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.log.oper.LogPrintGenerator;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.permission.PermissionDAO;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The security jobs of gui/security (users, roles, passwords) through SecurityServerActionManager
 * and the operation log of gui/log through LogServerActionManager against the running server,
 * then the rules they rest on.
 */
public class SecurityServerActionManagerTest {

	private static SecurityServerActionManager manager;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server must run before the manager is fetched, since every call below goes to it.
		TestServer.start();
		manager = SecurityServerActionManager.getInstance();
	}

	private static String unique(String prefix) {
		// Base 36 uses digits and lower-case letters only, so a nanoTime of 35 adds "z"; the
		// result is always lower case.
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	private static Reason reason(ServerActionException e) {
		// ExceptionWorker pulls the server's Reason out of the exception, so tests can compare it
		// with BIZReason constants.
		return new ExceptionWorker(e).getBB2Reason();
	}

	private static BizboxUserVO addUser(String userName, String password) throws Exception {
		BizboxUserVO vo = new BizboxUserVO();
		vo.setUserName(userName);
		vo.setPassword(password);
		vo.setComment("user " + userName);
		// The returned object is the stored form, which the first test checks for the lower-cased
		// name.
		return manager.addUser(vo);
	}

	private static boolean hasUser(Collection<BizboxUserListResult> users, String userName) {
		// Linear scan that stops at the first match; an empty collection gives false.
		for (Iterator<BizboxUserListResult> it = users.iterator(); it.hasNext();) {
			if (userName.equals(it.next().getUserName())) return true;
		}
		return false;
	}

	private static boolean hasRole(Collection<RoleListResult> roles, String roleId) {
		for (Iterator<RoleListResult> it = roles.iterator(); it.hasNext();) {
			if (roleId.equals(it.next().getRoleId())) return true;
		}
		return false;
	}

	@Test
	public void userAddFindUpdateDeleteAndDuplicate() throws Exception {
		String name = unique("u");
		assertFalse(manager.isBizBoxUserExistByUserName(name));
		// Since unique gives lower case, upper-casing yields a different spelling whose stored
		// form must equal name.
		BizboxUserVO added = addUser(name.toUpperCase(), "secret1");
		// user names are kept in lower case
		assertEquals(name, added.getUserName());
		assertTrue(manager.isBizBoxUserExistByUserName(name));
		assertEquals(1, manager.getUsersCountByUserName(name));
		assertTrue(hasUser(manager.findUsersByUserName(name, 0, 10), name));
		// A lower bound only: the new user plus the admin account used for logins.
		assertTrue(manager.getAllUsersCount() >= 2);
		// a new user gets the base role
		assertTrue(manager.isUserRoleExist(name, "BASE_ROLE"));

		try {
			// Same name again; the add must be refused rather than create a duplicate.
			addUser(name, "secret1");
			fail("second user " + name);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.BIZBOX_USER_ALREADY_EXIST, reason(e));
		}

		BizboxUserVO vo = manager.getUserByPk(name);
		vo.setComment("changed");
		// The role array is passed with BASE_ROLE, the role the user already holds.
		manager.updateUser(vo, new String[] { "BASE_ROLE" });
		assertEquals("changed", manager.getUserByPk(name).getComment());

		manager.deleteUser(name);
		assertFalse(manager.isBizBoxUserExistByUserName(name));
		// A deleted user is looked up as null, not as an exception.
		assertNull(manager.getUserByPk(name));
	}

	@Test
	public void roleAddFindGrantDelete() throws Exception {
		// Role ids are upper-cased, unlike user names.
		String roleId = unique("R").toUpperCase();
		assertFalse(manager.isRoleExist(roleId));
		RoleVO vo = new RoleVO();
		vo.setRoleId(roleId);
		RoleDescriptionPK pk = new RoleDescriptionPK();
		pk.setLanguage("en");
		pk.setRoleId(roleId);
		RoleDescriptionVO desc = new RoleDescriptionVO();
		desc.setPk(pk);
		desc.setRoleName("role " + roleId);
		desc.setDescription("test role");
		// A single English description goes in the raw set that setMultiLanguage takes.
		HashSet descs = new HashSet();
		descs.add(desc);
		vo.setMultiLanguage(descs);
		manager.addRole(vo);
		assertTrue(manager.isRoleExist(roleId));
		assertFalse(manager.isSystemRole(roleId));
		assertEquals(roleId, manager.getRoleByPk(roleId).getRoleId());
		// The page size is large enough to cover every role in one page.
		assertTrue(hasRole(manager.findAllRoles("en", 0, 100000), roleId));

		String name = unique("u");
		addUser(name, "secret1");
		manager.addRoleToUser(roleId, name);
		assertTrue(manager.isUserRoleExist(name, roleId));
		assertTrue(hasRole(manager.findRolesByUser(name, "en", 0, 100), roleId));
		// Removing the role from the user must leave the user itself in place; the user is deleted
		// only after the role.
		manager.removeRoleFromUser(roleId, name);
		assertFalse(manager.isUserRoleExist(name, roleId));

		manager.deleteRole(roleId);
		assertFalse(manager.isRoleExist(roleId));
		manager.deleteUser(name);
	}

	@Test
	public void oldPasswordRefusedAfterChange() throws Exception {
		String name = unique("p");
		addUser(name, "secret1");
		manager.updateUserPassword("secret2", name);
		FacadeWrapper facade = FacadeWrapper.getInstance();
		try {
			try {
				// Login with the old password must fail with WRONG_PASSWORD, not succeed.
				facade.login(new BB2Login(name, "secret1", "demo"));
				fail(name + " logged in with the old password");
			} catch (ServerActionException e) {
				assertEquals(BIZReason.WRONG_PASSWORD, reason(e));
			}
			assertTrue(facade.login(new BB2Login(name, "secret2", "demo")));
			facade.logout();
		} finally {
			// Runs on success or failure, so the facade ends up logged in as admin again.
			facade.login(new BB2Login("admin", "admin", "demo"));
		}
		manager.deleteUser(name);
		assertFalse(manager.isBizBoxUserExistByUserName(name));
	}

	@Test
	public void loginAppearsInOperationLog() throws Exception {
		LogServerActionManager logs = LogServerActionManager.getInstance();
		// The count is taken before login; the exact +1 below holds only if nothing else logs for
		// admin in between.
		int before = logs.getLogsCountByUserName("admin");
		FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		assertEquals(before + 1, logs.getLogsCountByUserName("admin"));
		assertTrue(logs.getAllLogsCount() >= before + 1);
		boolean found = false;
		for (Iterator<OperationLogVO> it = logs.findLogsByUserName("admin", 0, 100000).iterator(); it.hasNext();) {
			OperationLogVO log = it.next();
			// Each entry whose action starts with Login must have a time and must round-trip
			// through findLogByPk.
			if (log.getAction().startsWith("Login")) {
				found = true;
				assertNotNull(log.getActionTime());
				assertEquals(log.getId(), logs.findLogByPk(log.getId()).getId());
			}
		}
		assertTrue(found);
		// Counts by exact action text, so at least one entry must read "Login demo".
		assertTrue(logs.getLogsCountByAction("Login demo") >= 1);

		// the log's print (LogDetailUI) as a PDF
		LogPrintGenerator print = new LogPrintGenerator(logs.findLogsByUserName("admin", 0, 1).iterator().next());
		print.generate(null, true, false);
		// The first four bytes must be the PDF header; ISO-8859-1 maps each byte to one character.
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
	}

	/**
	 * A permission made in the permission tool (PermissionDAO on its own session) shows in the
	 * permissions screen and can be given to a role as RoleTree checks it.
	 */
	@Test
	public void permissionFromToolGrantedToRole() throws Exception {
		String permissionId = unique("P").toUpperCase();
		Permission permission = new Permission();
		permission.setPermissionId(permissionId);
		permission.setLevel(Integer.valueOf(1));
		permission.setPermission(true);
		PermissionDescription description = new PermissionDescription();
		description.setPk(new PermissionDescriptionPK(permissionId, "en"));
		description.setPermissionName("permission " + permissionId);
		permission.getMultiLanguage().add(description);
		PermissionDAO tool = new PermissionDAO();
		// The flush writes the row through the tool's own session before the manager reads it.
		tool.save(permission);
		tool.getSession().flush();

		assertEquals(permissionId, manager.getPermissionByPK(permissionId).getPermissionId());
		assertEquals(1, manager.getPermissionsByIdCount(permissionId));
		assertEquals(permissionId, manager.findPermissionsById(permissionId, "en", 0, 10).iterator().next().getPermissionId());

		String roleId = unique("R").toUpperCase();
		RoleVO role = new RoleVO();
		role.setRoleId(roleId);
		RoleDescriptionVO roleDescription = new RoleDescriptionVO();
		roleDescription.setPk(new RoleDescriptionPK());
		roleDescription.getPk().setRoleId(roleId);
		roleDescription.getPk().setLanguage("en");
		roleDescription.setRoleName("role " + roleId);
		role.getMultiLanguage().add(roleDescription);
		RolePermissionVO granted = new RolePermissionVO();
		// The grant is put into the role before addRole, so it is stored together with the role.
		granted.setPk(new RolePermissionPK(roleId, permissionId));
		role.getRolePermissions().add(granted);
		manager.addRole(role);
		assertEquals(1, manager.getPermissionsCountByRole(roleId));
		assertEquals(permissionId, manager.findPermissionsByRole(roleId, 0, 10).iterator().next().getPermissionId());
		assertTrue(hasRole(manager.findRolesByPermission(permissionId, "en", 0, 10), roleId));

		manager.deleteRole(roleId);
		// The role holding the grant is deleted first, then the permission, and the flush writes
		// that delete before the null check.
		tool.delete(tool.findById(permissionId));
		tool.getSession().flush();
		assertNull(manager.getPermissionByPK(permissionId));
	}

	/**
	 * The server holds the permissions the client asks for by name: the Role screen's list
	 * (RoleTree) offers VIEW_INVENTORY_COST, and a user given a role with it holds it.
	 */
	@Test
	public void clientPermissionGivenThroughRole() throws Exception {
		String roleId = unique("R").toUpperCase();
		RoleVO role = new RoleVO();
		role.setRoleId(roleId);
		// Integer.MAX_VALUE as the page size reads every permission; only an entry flagged
		// isPermission with this id is granted, so if none matches the role holds nothing and the
		// check below fails.
		for (Iterator<PermissionVO> it = manager.findAllPermission(false, 0, Integer.MAX_VALUE).iterator(); it.hasNext();) {
			PermissionVO permission = it.next();
			if (permission.isPermission() && "VIEW_INVENTORY_COST".equals(permission.getPermissionId())) {
				RolePermissionVO granted = new RolePermissionVO();
				granted.setPk(new RolePermissionPK(roleId, permission.getPermissionId()));
				role.getRolePermissions().add(granted);
			}
		}
		manager.addRole(role);
		String name = unique("c");
		addUser(name, "secret1");
		manager.addRoleToUser(roleId, name);
		assertTrue(manager.findPermissionsByUser(name).contains("VIEW_INVENTORY_COST"));
		// The user is deleted before the role it was given.
		manager.deleteUser(name);
		manager.deleteRole(roleId);
	}
}
