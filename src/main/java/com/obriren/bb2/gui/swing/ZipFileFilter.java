/*
 * A file chooser filter that accepts directories, so the user can navigate, and files whose
 * extension matches "zip" in any letter case.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ZipFileFilter extends FileFilter
{
    @Override
	public boolean accept( File f )
    {

        if ( f.isDirectory() ) {
            return true;
        }

        String extent = ClientUtil.getFileExtension( f );
        // A file with no extension, for which the helper returns null, is rejected.
        if ( extent != null && extent.equalsIgnoreCase("zip") ) {
            return true;
        }
        return false;
    }

    @Override
	public String getDescription()
    {
        return "All zip files(*.zip)";
    }

}
