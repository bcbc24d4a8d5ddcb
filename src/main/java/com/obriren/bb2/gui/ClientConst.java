/*
 * Holds client-wide constants: supported locales, dialog result codes, page size choices, resource
 * paths and property prefixes. It also builds per-user file paths under the home directory, which
 * depend on the free-version flag and the webstart name in ClientContext, and a temp directory it
 * can create on demand.
 */
package com.obriren.bb2.gui;

import java.io.File;
import java.util.Locale;

/**
 * ClientConst contains constant values for the client side.
 */
public class ClientConst {
    /**
     * Built with upper-case "EN", but Locale stores the language in lower case, so getLanguage
     * returns "en".
     */
    public static final Locale ENGLISH = new Locale("EN", "US");
    public static final Locale CHINESE = Locale.SIMPLIFIED_CHINESE;
    public static final Locale SPANISH = new Locale("es", "ES");


    public static final int MODEL_RESULT_OK = 0;
    public static final int MODEL_RESULT_CANCEL = 1;

    /**
     * Page size choices kept as strings; the largest, 1000, equals DEFAULT_MAX_PAGE_SIZE.
     */
    public static final String[] PAGE_SIZES_ARRAY = new String[]{"5", "10", "20", "30", "50", "100", "200", "1000"};

    public static final int DEFAULT_MAX_PAGE_SIZE = 1000;

    /**
     * Computed once when the class loads, e.g. /tmp/BB2; unlike getUserHomeDir it ignores the free
     * version and the webstart name.
     */
    private static final String TEMP_DIR = System.getProperty("java.io.tmpdir") + File.separatorChar + "BB2";

    public static final String CONF_PATH = "/com/obriren/bb2/gui/conf/";
    public static final String RESOURCE_PATH = CONF_PATH + "resource/";

    public static final String BB2_CLIENT_PROPERTY_PREFIX = "bb2.";

    public static final String BB2_TEXT = "bb2.text:";

    public static final String BB2_CLIENT_PROPERTY_CONSTRUCT = "com.obriren.bb2.gui.conf.construct.";


    public static final String RPC = "RPC";
    public static final String EJB = "EJB";

    public static final String NOTPRINT = "notPrint";
    public static final String PRINTWIDTH = "printWidth";

    public static final String NAME_IN_HOSTS_FILE = "com.servasoftware.server.bb2";

    public final static class PringLogoType {
        public static final String Detail = "Detail";
        public static final String Label = "Label";
        public static final String Report = "Report";
        public static final String Logo = "Logo";
    }

    /**
     * Example: with user.home /home/a, the free version and webstart "x", the result is
     * /home/a/BB2Free/x; the full version with no webstart gives /home/a/BB2. The property,
     * dashboard and layout files below all live here.
     */
    public static String getUserHomeDir() {
        String fileName = System.getProperty("user.home") + File.separatorChar + "BB2";
        if (VersionManager.isFreeVersion()) {
            fileName = System.getProperty("user.home") + File.separatorChar + "BB2Free";
        }
        if (!ClientUtil.isNullObject(ClientContext.getWebstart())) {
            fileName = fileName + File.separatorChar + ClientContext.getWebstart();
        }

        return fileName;
    }

    public static String getClientPropertyFile() {
        return getUserHomeDir() + File.separatorChar + "Client.properties";
    }

    public static String getDashboardLayoutFile() {
        return getUserHomeDir() + File.separatorChar + "DashboardLayout.dat";
    }

    public static String getDashboardNccodesFile() {
        return getUserHomeDir() + File.separatorChar + "DashboardNccodes.dat";
    }

    public static String getTempDir() {
        return getTempDir(true);
    }

    /**
     * With init false it only returns the path; with true it first creates the last directory
     * level when it is absent.
     */
    public static String getTempDir(boolean init) {
        if (init) {
            File dir = new File(TEMP_DIR);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
        return TEMP_DIR;
    }
}
