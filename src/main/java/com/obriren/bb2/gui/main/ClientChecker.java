package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.VersionInformation;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.license.LicenseUtil;

/**
 * Checks run when the main window opens: the company's licence must pass its signature check (a
 * client with a bad licence is closed), and a client whose version differs from the server's is
 * told to update.
 */
public class ClientChecker {

	public static void checkBB2(MainUI ui) {
		try {
			// The licence data is read only as a check; any exception means the licence failed,
			// and the client is closed.
			LicenseUtil.getLicenseData();
		} catch (Exception ex) {
			CommonUI.showException(ui, GeneralUtil.getString("ClientChecker.BadLicense"), ex);
			MainUIActionManager.exitClient();
			// Nothing after a failed licence check may run, so the version check is skipped.
			return;
		}
		// Both versions are trimmed so that surrounding whitespace is not reported as a mismatch;
		// a mismatch only warns.
		String clientVersion = VersionInformation.getVersionString().trim();
		String serverVersion = SystemVersion.getVersion().trim();
		if (!clientVersion.equals(serverVersion)) {
			CommonUI.showWarning(ui, GeneralUtil.getString("ClientChecker.VersionMismatch", new Object[] { clientVersion, serverVersion }));
		}
	}
}
