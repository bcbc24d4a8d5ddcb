package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for pdf files 
 */
public class PdfFileFilter extends FileFilter
{
  /**
   * Filters for file extension "pdf" to return acceptable files
   * @param f a file  
   * @return true if f is a directory or its file extension is pdf, false otherwise
   */
  public boolean accept(File f)
  {
    if (f.isDirectory())
    {
      return true;
    }
    // The extension match ignores case, so "A.PDF" passes; directories are always accepted so the
    // user can navigate into them.
    String extent = ClientUtil.getFileExtension(f);
    if (extent!=null && extent.equalsIgnoreCase("pdf"))
    {
      return true;
    }
    return false;
  }
  /**
   * Get the description for this file filter, to
   * be displayed on a JFileChooser
   * @return string "All pdf files(*.pdf)"
   */
  public String getDescription()
  {
    return "All pdf files(*.pdf)";
  }
}
