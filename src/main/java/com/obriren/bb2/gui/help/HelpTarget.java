package com.obriren.bb2.gui.help;

/**
 * Interface for identifying panes and components which have an associated help page.
 *
 */
public interface HelpTarget {

   /**
    * Get the key to be used by HelpUtil to open the page for this component.
    */
   public String getHelpKey();

}
