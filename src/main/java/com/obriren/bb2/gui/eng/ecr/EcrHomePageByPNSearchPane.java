/*
 * Builds a multi-row home-page search pane that filters ECRs by part number, part type, status,
 * priority, originator, description, disposition and notes. The constructor passes the superclass
 * a label array and an editor array that are paired by position. getSearchResultUI returns an
 * EcrListUI subclass whose private getters turn each row's value into a string, using an empty
 * string for null. The total count, the paged query and the header title are all built from those
 * getters.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ECRPriorityComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EcrHomePageByPNSearchPane extends HomePageMultiRowSearchPane {
   public EcrHomePageByPNSearchPane() {
      // The label at index i describes the editor at index i. The getValue indexes in
      // getSearchResultUI follow this order, so inserting or moving a row means renumbering those
      // getters as well.
      super(new String[]{
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartNumber"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartType"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.Status"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.ECRPriority"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.Originator"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.Description"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.Disposition"),
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.Notes")},
            new JComponent[]{
               new PartNumberBrowsePane(),
               new PartTypeWithAllComboBox(),
               new GeneralStatusComboBox(new String[]{"ALL",
                     "CANCELLED",
                     "NOT APPROVED",
                     "OPEN",
                     "CLOSED",
                     "ACCEPTED",
                     "NOT ACCEPTED",
                     "ACCEPTED W/CHANGE"}),
               new ECRPriorityComboBox(new String[]{"00", "1", "2", "3"}),
               new JTextField(), new JTextField(), new JTextField(), new JTextField()},
            EngineeringUtil.getString("EcrHomePageByPNSearchPane.SearchButton"));
   }

   public ClientUI getSearchResultUI() throws ServerActionException {
      // false is the mecr flag, which EcrListUI only stores and exposes through isMecr.
      EcrListUI ui = new EcrListUI(false) {
         //partNumber, partType, status, priority, originator, description, disposition, notes
         private String getPartNumber() {
            // A null value becomes "", so toString is never called on null and the server methods
            // always receive strings. For example, an empty part-number browse pane that yields
            // null is sent as "".
            return getValue(0) == null ? "" : getValue(0).toString();
         }

         private String getPartType() {
            return getValue(1) == null ? "" : getValue(1).toString();
         }

         private String getStatus() {
            return getValue(2) == null ? "" : getValue(2).toString();
         }

         private String getEcrPriority() {
            return getValue(3) == null ? "" : getValue(3).toString();
         }

         private String getOriginator() {
            return getValue(4) == null ? "" : getValue(4).toString();
         }

         private String getDescription() {
            return getValue(5) == null ? "" : getValue(5).toString();
         }

         private String getDisposition() {
            return getValue(6) == null ? "" : getValue(6).toString();
         }

         private String getNotes() {
            return getValue(7) == null ? "" : getValue(7).toString();
         }

         // The argument order here ends with status, originator, priority, while queryFromServer
         // passes status, priority, originator. Each call follows its own server method's
         // signature, so keep them separate when editing.
         public int getTotalCount() throws ServerActionException {
            return EngServerActionManager.getInstance().getECRequestsCountByPartLike(getPartNumber(), getPartType(), getDescription(), getDisposition(), getNotes(), getStatus(), getOriginator(), getEcrPriority());
         }

         // The client language code is inserted as the third argument, and firstIndex and length
         // select the page.
         public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
            return EngServerActionManager.getInstance().findECRequestByPartLike(
                  getPartNumber(), getPartType(), ClientContext.getLanguageCode(), getDescription(),
                  getDisposition(), getNotes(), getStatus(), getEcrPriority(), getOriginator(), firstIndex, length);
         }

         // The title starts from a localized base and appends "label value" for each of six
         // criteria that ClientUtil.isNullObject does not reject. Status and priority are never
         // appended. For example, part number A-100 with originator QA gives "<title> <Part Number
         // label> A-100 <Originator label> QA".
         public String getHeaderTitle() {
            String title = EngineeringUtil.getString("EcrHomePageByPNSearchPane.Title");
            if (!ClientUtil.isNullObject(getPartNumber())) {
               title += " " + EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartNumber") + " " + getPartNumber();
            }
            if (!ClientUtil.isNullObject(getPartType())) {
               title += " " + EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartType") + " " + getPartType();
            }
            if (!ClientUtil.isNullObject(getOriginator())) {
               title += " " + EngineeringUtil.getString("EcrHomePageByPNSearchPane.Originator") + " " + getOriginator();
            }
            if (!ClientUtil.isNullObject(getDescription())) {
               title += " " + EngineeringUtil.getString("EcrHomePageByPNSearchPane.Description") + " " + getDescription();
            }
            if (!ClientUtil.isNullObject(getDisposition())) {
               title += " " + EngineeringUtil.getString("EcrHomePageByPNSearchPane.Disposition") + " " + getDisposition();
            }
            if (!ClientUtil.isNullObject(getNotes())) {
               title += " " + EngineeringUtil.getString("EcrHomePageByPNSearchPane.Notes") + " " + getNotes();
            }
            return title;
         }
      };
      return ui;
   }
}
