/*
 * Keeps the client session state in static fields: the server address and port, the login name and
 * password, the company, the locale, the webstart name and a font flag. The setters normalise
 * names to lower case, and setLocale also pushes the locale into the JVM and Swing defaults, so
 * later UI and formatting pick it up.
 */
package com.obriren.bb2.gui;

import com.obriren.bb2.common.BB2Util;

import java.util.Locale;

import javax.swing.UIManager;

/**
 * ClientContext stores the information at client side,
 * i.e. it is just like client's ApplicationContext.
 */
public class ClientContext {

    private static boolean englishFontOnly = true;

    /**
     * Defaults until the login code sets them: empty server, port 1099, and "admin" as both user
     * name and password.
     */
    private static String server = "";
    private static String password = "admin";
    private static String port = "1099";
    private static String userName = "admin";

    private static Locale locale = ClientConst.ENGLISH;

    // UI layer variables
    private static String system = "";

    private static String webstart = null;

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        ClientContext.password = password;
    }

    public static String getPort() {
        return port;
    }

    public static void setPort(String port) {
        ClientContext.port = port;
    }

    /**
     * Joins user and company with a dot: user "admin" and company "acme" give "admin.acme"; with
     * the default empty company the result is "admin.".
     */
    public static String getLoginPrincipal() {
        return userName + "." + system;
    }

    public static String getBizBoxUserPairString() {
        return BB2Util.getBizBoxUserPairString(userName, system);
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        // Null becomes "" and any other value is lower-cased, so "Admin" is stored as "admin";
        // setCompany follows the same rule.
        ClientContext.userName = (userName == null ? "" : userName.toLowerCase());
    }

    public static String getServer() {
        return server;
    }

    public static void setHost(String host) {
        ClientContext.server = host;
    }

    public static String getCompany() {
        return system;
    }

    public static void setCompany(String system) {
        ClientContext.system = (system == null ? "" : system.toLowerCase());
    }

    /**
     * Simplified Chinese (zh_CN) maps to "cn" rather than "zh"; other locales give their language,
     * e.g. "es" for SPANISH and "en" for ENGLISH.
     */
    public static String getLanguageCode() {
        if (ClientConst.CHINESE.equals(getLocale())) {
            return "cn";
        } else {
            return getLocale().getLanguage();
        }
    }

    public static Locale getLocale() {
        return locale;
    }

    /**
     * Sets the JVM default locale, the user.language and user.country properties and the Swing
     * defaults in one step, so that components created afterwards format and localise with the new
     * locale.
     */
    public static void setLocale(Locale locale) {
        ClientContext.locale = locale;
        Locale.setDefault(locale); //default locale

        System.setProperty("user.language", locale.getLanguage());
        System.setProperty("user.country", locale.getCountry());
        //default locale for UIManager which relys on system's default locale
        UIManager.getDefaults().setDefaultLocale(locale);
    }

    public static String getWebstart() {
        return webstart;
    }

    /**
     * Package-private, so only classes in this package can set the webstart name that
     * getUserHomeDir appends.
     */
    static void setWebstart(String webStart) {
        ClientContext.webstart = webStart;
    }

    public static boolean isEnglishFontOnly() {
        return englishFontOnly;
    }

    public static void setEnglishFontOnly(boolean englishFontOnly) {
        ClientContext.englishFontOnly = englishFontOnly;
    }
}
