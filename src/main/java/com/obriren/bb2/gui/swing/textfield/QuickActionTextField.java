package com.obriren.bb2.gui.swing.textfield;

public class QuickActionTextField {
}
