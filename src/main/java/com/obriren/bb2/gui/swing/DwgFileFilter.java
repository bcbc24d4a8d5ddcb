/*
 * Lets a Swing file chooser list directories, so the user can move between folders, plus files
 * whose extension is dwg in any letter case; all other files are hidden.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DwgFileFilter extends FileFilter {
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }

            String extent = ClientUtil.getFileExtension(f);

            if ((extent != null) && extent.equalsIgnoreCase("dwg")) {
                return true;
            }

            return false;
        }

        public String getDescription() {
            return "All dwg drawing files(*.dwg)";
        }
}
