/*
 * Searches MECRs by tool number and part type, using a tool picker and a type combo box that
 * includes an all option. getSearchResultUI reads both inputs once into final locals. It returns
 * an EcrListUI whose main count and paged query filter on both values. Its quick-search hooks
 * instead pass the quick-search text with an empty part type. The header title is rebuilt from the
 * captured number and type each time it is asked for.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecr.EcrListUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MEcrHomepageByPartSearchPane extends HomePageDoubleRowSearchPane {


    public MEcrHomepageByPartSearchPane() {
        super(EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartNumber"),
                                    EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartType"),
                                    new ToolPickPane(), new PartTypeWithAllComboBox(),
                                    EngineeringUtil.getString("MEcrHomePageByPNSearchPane.SearchButton"));
     }


     public ClientUI getSearchResultUI() throws ServerActionException {
         // The casts rely on the constructor having passed a ToolPickPane as component one and a
         // PartTypeWithAllComboBox as component two.
         final String pn = ( (ToolPickPane) getComponentOne()).getText().trim();
         final String partType = ( (PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().
                                 toString();
         EcrListUI ui = new EcrListUI(true) {
             public int getTotalCount() throws ServerActionException {
                 return ManServerActionManager.getInstance().getManufacturerECRequestsCountByPartLike(
                         pn, partType);
             }

             public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                 return ManServerActionManager.getInstance().
                           findManufacturerECRequestByPartLike(pn, partType,
                                                              ClientContext.getLanguageCode(),
                                                              firstIndex, length);
             }

             // Quick search passes an empty string in place of the part type chosen in the form,
             // for both the count and the paged data.
             public int getCountOnQuickSearch(String input) throws ServerActionException {
                 return ManServerActionManager.getInstance().getManufacturerECRequestsCountByPartLike(
                         input, "");
             }

             public Collection getDataOnQuickSearch(String input, int firstIndex,
                                                    int length) throws ServerActionException {
                 return ManServerActionManager.getInstance().
                         findManufacturerECRequestByPartLike(input, "",
                         ClientContext.getLanguageCode(),
                         firstIndex, length);
             }

             // Both titles fill the same message with two values, a number and the part type. Here
             // the number is the quick-search text, while getHeaderTitle uses the number from the
             // form.
             public String getQuickSearchTitle(String input) {

                 return   EngineeringUtil.getString("MEcrHomePageByPNSearchPane.Title",
                                                             new String[] {input, partType});

             }

             @Override
             public String getHeaderTitle() {

                 return   EngineeringUtil.getString("MEcrHomePageByPNSearchPane.Title",
                                                             new String[] {pn, partType});
             }

         };

         // The trimmed number is also handed to the list as its search text.
         ui.setSearchText(pn);
         return ui;
     }

}
