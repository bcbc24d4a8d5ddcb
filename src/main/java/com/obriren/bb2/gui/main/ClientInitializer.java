/*
 * Brings the client up after login by loading the current user, company settings, server time and
 * several shared lookups from the server, showing each stage on the splash window. initJMS only
 * connects the message manager and is separate from initBB2. The company startup checkers run
 * last, and only when defaultInit is true. Any exception from these calls propagates to the caller
 * and stops the sequence at that step.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.CurrencyActionManager;
import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.message.MessageManager;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.gui.swing.PermissionPanel;

import java.util.Date;
import java.util.TimeZone;

public class ClientInitializer {

    public static void initJMS() throws Exception {
        MessageManager.connect();
    }

    public static void initBB2(boolean defaultInit) throws Exception {
        CommonUI.showSpalshWindow(BB2Translator.getString("ClientInitializer.ConnectingToServer"));
        
        CommonUI.showSpalshWindow(BB2Translator.getString("ClientInitializer.Gettingcompanyinformation"));
        UserActionManager.getUserBySelf();
        CompanySettingServerActionManager.getInstance().getCompanySettings();
        
        // Changing the JVM default zone makes later date handling that relies on the default, on
        // any thread, use the company zone rather than the workstation's; it runs after the
        // company settings have been fetched.
        TimeZone.setDefault(ClientUtil.getCompanyTimeZone());

        CommonUI.showSpalshWindow(BB2Translator.getString("ClientInitializer.Getservertime"));
        long time = FacadeWrapper.getInstance().getServerTime();
        BB2TimeFactory.initServerTime(time);
        String timeString = ClientUtil.getTimeLocalString(new Date(time));
        CommonUI.showSpalshWindow(
                BB2Translator.getString("general", "ClientInitializer.ServertimeResult", timeString));
        
        // The returned values are not kept here; these calls and the two print logo lookups below
        // run during startup, before screens that use them are opened.
        CompanySettingConst.getBuyerCodes();
        CurrencyActionManager.getCurrencyCache();
        
        // Init default Detail Print Logo
        PrintLogoActionManager.getPrintLogoVOfromName("Detail");
        // Init default Report Print Logo
        PrintLogoActionManager.getPrintLogoVOfromName("Report");

        PermissionPanel.initPermission();

        // CompanyInitializeChecker queues its dialog on the Swing event thread, so this call does
        // not wait for the user.
        if (defaultInit) {
            CompanyInitializeChecker.check();
            
            FiscalYearSettingsChecker.check();
        }
    }
}
