package com.obriren.bb2.gui.main;

import javax.swing.JDialog;

/**
 * The notice a login window may show before the main window opens (see Main.getMainNotice, which
 * shows none).
 */
public class MainNoticeUI extends JDialog {
}
