/*
 * Splits the description field into keywords with ClientUtil.getKeywordsFromInput, reads the
 * chosen language, and returns a PartListUI. Its count and page queries send those keywords and
 * that language code to EngServerActionManager. Both values are read once, when the search is
 * made, and captured by the anonymous list. Quick search re-parses its own text into keywords but
 * keeps the language captured here.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Search parts by description keywords and language.
 */
public class PartHomePageByDescGoogleStylePane extends HomePageDoubleRowSearchPane
{
	public PartHomePageByDescGoogleStylePane()
	{
		super
		(				
			EngineeringUtil.getString("PartHomePage.Description"),
			EngineeringUtil.getString("PartHomePage.Language"),
			new JTextField(),					
			new LanguageComboBox(),
			EngineeringUtil.getString("PartHomePage.Googlestyle")
		);		
	}

	public ClientUI getSearchResultUI()  throws ServerActionException 
	{	
		 
		JTextField tx=(JTextField)this.getComponentOne();
	   String input=tx.getText();
	   // These are final so the anonymous class below can capture them.
	   final String[] keywords=ClientUtil.getKeywordsFromInput(input);
       JComboBox jb=(JComboBox)this.getComponentTwo();
       final String languageCode=jb.getSelectedItem().toString();

       // Joins the keywords for the header. For example, {"bolt", "steel"} becomes "[bolt, steel]"
       // and an empty array gives "[]"; the separator is skipped after the last entry.
       String  showkeywords="[";
       for(int i=0;i<keywords.length;i++){
    	  showkeywords+=keywords[i];
    	  if(i<keywords.length-1)
    		  showkeywords+=", ";
       }
        showkeywords+="]";
       
		PartListUI ui = new PartListUI()
		{			
		
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException 
			{
				return EngServerActionManager.getInstance().findPartsByDescriptionAndLang(keywords, languageCode, firstIndex, length);
			}
			
			
			public int getTotalCount() throws ServerActionException 
			{			
				return EngServerActionManager.getInstance().getPartsCountsByDescriptionAndLang(keywords, languageCode);
			}
			
			 
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException 
            {   
            	// This local shadows the captured keywords, so quick search uses only the new text
            	// while the language stays fixed.
            	final String[] keywords=ClientUtil.getKeywordsFromInput(searchText);
                return EngServerActionManager.getInstance().findPartsByDescriptionAndLang(keywords, languageCode, firstIndex, length);
            }
            
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException 
            {
            	final String[] keywords=ClientUtil.getKeywordsFromInput(searchText);
                return EngServerActionManager.getInstance().getPartsCountsByDescriptionAndLang(keywords, languageCode);
            }
            
            
            public String getQuickSearchTitle(String searchText) 
            {
                return EngineeringUtil.getString("PartHomePageByDescContainSearchPane.ResultUI.HeaderTitle", searchText);
            }         
        
		
		};

		ui.setTitle(EngineeringUtil.getString("PartHomePage.Searchpartbydescriptionwithkeywords"));		
		// The header appends the bracketed keyword list to the localized heading.
		ui.setHeaderTitle(EngineeringUtil.getString("PartHomePage.Searchpartbydescriptionwithkeywords")+showkeywords);
		return ui;
	}
	
	 
}
