package com.obriren.bb2.gui.server;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.util.Locale;

/**
 * Looks up text from fixed resource bundles: "server", "server_exception" and "biztarget".
 */
public class ServerUtil {

  /**
   * @param key Name key
   * @return translated text
   */
  public static String getString(String key) {
    return BB2Translator.getString("server", key);
  }

  /**
   * @param key Name key
   * @return translated text
   */
  public static String getString(String key, String str) {
    return BB2Translator.getString("server", key, str);
  }

  /**
   * @param key Name key
   * @return translated text
   */
  public static String getString(String key, Object[] object) {
    return BB2Translator.getString("server", key, object);
  }

  /**
   * @param key Name key
   * @return resource for exception
   */
  public static String getExceptionHandleAction(String key) {
    // Uses Locale.ROOT, so the same action text is returned for every user language.
    return BB2Translator.getString("server_exception", key, Locale.ROOT);
  }

  /**
   * @param key Name key
   * @return translated business target
   */
  public static String getBizTarget(String key) {
    return BB2Translator.getString("biztarget", key);
  }
}
