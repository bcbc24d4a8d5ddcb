/*
 * Opens help pages from a configured wiki help server in the system browser. The server settings
 * are fetched from the server once and cached in a static field until clearCache is called. Page,
 * homepage and search requests each build an http URL from that server's IP, port and wiki space
 * name. showHelpForComponent finds a help key by climbing the component tree to a HelpTarget,
 * falling back to the enclosing window's class name, and maps the key to a page name. Browser
 * launches run on a background thread, and any failure comes back as a warning on the event
 * thread.
 */
package com.obriren.bb2.gui.help;

import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Window;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.SwingUtilities;

/**
 * Holds utility methods and functions for the help utility.
 *
 */
public class HelpUtil {

   private static final String URL_ENCODE_CHARSET = "utf8";
   /**
    * Cached active help server; null means it was never fetched or the last fetch failed, so the
    * next getServerVO call asks the server again.
    */
   private static HelpServerVO activeVo = null;

   public static HelpServerVO getServerVO() {
      // If the server call throws, the error is shown and null is returned with the cache left
      // empty; callers treat null as "help not set up".
      try {
         if (activeVo == null) {
            activeVo = CompanySettingServerActionManager.getInstance().getActiveHelpServer();
         }
      } catch (ServerActionException ex) {
         ClientUtil.showException(ex);
      }
      return activeVo;
   }

   /**
    * Forces the next getServerVO call to reload the settings from the server.
    */
   public static void clearCache() {
      activeVo = null;
   }

   public static String getLinkEncode() {
      return URL_ENCODE_CHARSET;
   }

   public static void showHelpForComponent(Component parent) {
      String helpKey = null;
      // The nearest HelpTarget ancestor, including parent itself, wins; only without one is the
      // key taken from the window's class name via ClientUtil.
      HelpTarget target = getHelpTarget(parent);
      if (target != null)
         helpKey = target.getHelpKey();
      else {
         Window window = ClientUtil.getWindowForComponent(parent);
         if (window != null) helpKey = ClientUtil.getClassNameWithoutPackage(window);
      }
      // The key is looked up in the "help" translation bundle, so the page name shown can differ
      // per language.
      String helpPageName = getString(helpKey);
      showHelpByPageName(parent, helpPageName);
   }

   public static void showHelpByUrl(final Component parent, final String url) {
      if (url != null && !url.trim().isEmpty()) {
         // A null or blank URL is ignored without a message; the browse call runs on its own
         // thread so a slow browser launch does not block the Swing event thread.
         Thread thread = new Thread() {
            @Override
            public void run() {
               try {
                  Desktop.getDesktop().browse(new URL(url).toURI());
               } catch (final Exception ex) {
                  final String message = GeneralUtil.getString("HelpUtil.CanNotOpen") + " " + url + ". " +
                          GeneralUtil.getString("HelpUtil.Youneedtosetuponedefaultbrowseratfirst") + "\n" + ex.getMessage();
                  // The warning is posted back to the event thread because Swing components must
                  // only be touched there.
                  SwingUtilities.invokeLater(new Runnable() {
                     @Override
                     public void run() {
                        CommonUI.showWarning(parent, message);
                     }
                  });
               }
            }
         };
         thread.start();
      }
   }

   public static void showHelpByPageName(Component parent, String pageName) {
      // After the first successful fetch, getServerVO returns the cached object, so the repeated
      // calls below read the same settings.
      if (pageName != null && !pageName.trim().isEmpty() && getServerVO() != null) {
         try {
            String url = "http://" +
		getServerVO().getHelpServerIP() +
                    ":" +
		getServerVO().getHelpServerPort() +
                    "/display/" +
		getServerVO().getWikiSpaceName() +
                    "/" +
                    URLEncoder.encode(pageName, URL_ENCODE_CHARSET);
            showHelpByUrl(parent, url);
         } catch (UnsupportedEncodingException ex) {
            ClientUtil.showException(parent, ex);
         }
      } else {
         CommonUI.showMessage(MainUI.getInstance(), BB2Translator.getString("HelpUtil.PleaseSetupFirst"));
      }
   }

   public static void showHelpHomepage(Component parent) {
      if (getServerVO() != null)
         showHelpByPageName(parent, getServerVO().getSpaceHomePage());
      else
         CommonUI.showMessage(MainUI.getInstance(), BB2Translator.getString("HelpUtil.PleaseSetupFirst"));
   }

   /**
    * Returns the source itself or its closest HelpTarget ancestor; null when source is null or the
    * walk reaches a component without a parent.
    */
   public static HelpTarget getHelpTarget(Component source) {
      Component target = source;
      if (target == null) return null;
      while (!(target instanceof HelpTarget)) {
         if (target.getParent() == null) return null;
         target = target.getParent();
      }
      return (HelpTarget) target;
   }

   public static String getString(String key) {
      return BB2Translator.getString("help", key);
   }

   public static void searchHelp(Component parent, String keyword) {
      try {
         if (getServerVO() != null) {
             // Only the keyword is URL-encoded; the wiki space name is passed unchanged as the
             // where parameter.
             String url = "http://" +
		getServerVO().getHelpServerIP() +
                     ":" +
		getServerVO().getHelpServerPort() +
                     "/" +
                     "dosearchsite.action?searchQuery.queryString=" +
                     URLEncoder.encode(keyword, HelpUtil.URL_ENCODE_CHARSET) +
                     "&where=" +
		getServerVO().getWikiSpaceName();
             showHelpByUrl(parent, url);
         } else {
            CommonUI.showMessage(MainUI.getInstance(), BB2Translator.getString("HelpUtil.PleaseSetupFirst"));
         }
      } catch (UnsupportedEncodingException ex) {
         ClientUtil.showException(parent, ex);
      }
   }

}
