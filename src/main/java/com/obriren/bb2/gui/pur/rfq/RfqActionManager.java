/*
 * Opens, edits and creates RFQs and RFQ messages for the list screens, and for other callers
 * through static helpers. The number prefix chooses the back end: when loading, numbers starting
 * with "mrfq" in any case go to the manufacturing server manager and all others go to the
 * purchasing manager. Detail and edit requests take a list row, pull out its RFQ number, load the
 * RFQ, and wrap it either in an RfqUI or in a four-step update wizard whose finish action saves
 * the RFQ and reloads it. Server errors are shown to the user and end in a null result.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteCheckListResult;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class RfqActionManager extends AbstractActionManager {

    public RfqActionManager(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        // Only RfqListUI and RfqCheckListUI carry the manufacturing flag, so any other list type
        // gets the plain RFQ add dialog.
        boolean mrfq = false;
        if (getListUI() instanceof RfqListUI) {
            mrfq = ((RfqListUI) getListUI()).isMrfq();
        } else if (getListUI() instanceof RfqCheckListUI) {
            mrfq = ((RfqCheckListUI) getListUI()).isMrfq();
        }
        return getAddUI(mrfq);
    }

    public static ClientUI getAddUI(boolean mrfq) {
        // The flag chooses the dialog title key and tells the pane which server should create the
        // RFQ.
        return AddUI.createAddDialog(new RfqAddPane(mrfq), mrfq ? PurchasingUtil.getString("RfqItemActionManager.AddMRFQ") : PurchasingUtil.getString("RfqItemActionManager.AddRFQ"));
    }

    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        // Both kinds of list row are accepted; any other object returns null, so no detail view
        // opens.
        String rfqNumber = null;
        if (o instanceof RequestForQuoteListResult) {
            rfqNumber = ((RequestForQuoteListResult) o).getRfqNumber();
        } else if (o instanceof RequestForQuoteCheckListResult) {
            rfqNumber = ((RequestForQuoteCheckListResult) o).getRfqNumber();
        } else {
            return null;
        }
        return getRfqUI(getListUI(), rfqNumber);
    }

    protected ClientUI getEditUI(Object o) throws ServerActionException {
        // Uses the same row handling as getDetailUI but returns the update wizard instead of a
        // read-only view.
        String rfqNumber = null;
        if (o instanceof RequestForQuoteListResult) {
            rfqNumber = ((RequestForQuoteListResult) o).getRfqNumber();
        } else if (o instanceof RequestForQuoteCheckListResult) {
            rfqNumber = ((RequestForQuoteCheckListResult) o).getRfqNumber();
        } else {
            return null;
        }

        return createUpdateUI(getListUI(), rfqNumber);
    }

    private static ClientUI getRfqUI(Component parent, String rfqNumber) {
        // A null or empty number returns null without a server call or a message.
        if ((rfqNumber == null) || (rfqNumber.equals(""))) {
            return null;
        }
        try {
            RequestForQuoteVO rfq;
            // The prefix test ignores case, so "MRFQ1" and "mrfq1" both load from the
            // manufacturing server.
            if (rfqNumber.toLowerCase().startsWith("mrfq")) {
                rfq = ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
            } else {
                rfq = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
            }
            // A missing RFQ shows the no-data notice instead of opening an empty view.
            if (rfq == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            RfqUI ui = new RfqUI();
            ui.setVO(rfq);
            return ui;
        } catch (ServerActionException se) {
            ClientUtil.showException(parent, se);
        }
        return null;
    }

    public static ClientUI showRfq(Component parent, String rfqNumber) {
        ClientUI ui = getRfqUI(parent, rfqNumber);
        // A tab opens only when the RFQ was loaded; otherwise the null result is passed back.
        if (ui != null)
            MainUI.getInstance().showTab(ui);
        return ui;
    }

    public static ClientUI createUpdateUI(Component parent, String rfqNumber) {
        try {
            RequestForQuoteVO vo;
            // rfqNumber must be non-null here, because unlike getRfqUI this method has no null or
            // empty check.
            if (rfqNumber.toLowerCase().startsWith("mrfq")) {
                vo = ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
            } else {
                vo = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
            }
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }

            // The steps run in the order added, and every step gets the same vo instance, so edits
            // made in each step land in one object.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWRfqOverviewPane(vo));
            steps.add(new UWRfqGeneralPane(vo));
            steps.add(new UWRfqItemPane(vo));           
            steps.add(new UWRfqDescriptionPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    // On submit the upper-case prefix picks the server: "RFQ" goes to purchasing
                    // and "MRFQ" to manufacturing. A number with neither prefix submits nothing
                    // and returns null.
                    if (rfqNumber.toUpperCase().startsWith("RFQ")) {
                        // The inner rfqNumber shadows the outer one, so the purchasing path
                        // reloads by the number the server returns; the manufacturing path reloads
                        // by the original number.
                        String rfqNumber = PurchasingServerActionManager.getInstance().updateRequestForQuote((RequestForQuoteVO) vo);
                        return PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
                    } else if (rfqNumber.toUpperCase().startsWith("MRFQ")) {
                        ManServerActionManager.getInstance().updateRequestForQuote((RequestForQuoteVO) vo);
                        return ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
                    }
                    return null;
                }

                public ClientUI getDetailUI() throws Exception {
                    return new RfqUI();
                }
            };

            // The wizard title is the localized update text followed by a space and the RFQ
            // number.
            return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("RfqActionManager.UpdateRFQ") + " " + rfqNumber, steps, finishAction);

        } catch (ServerActionException se) {
            ClientUtil.showException(parent, se);
        }
        return null;
    }

    public static RfqMessageUI showRfqMessageByRfqNumber(Component parent, String rfqNumber) {
        // A dialog is always returned; if the server call fails or finds no message, it is
        // returned without a value object, after the error has been printed and shown.
        RfqMessageUI ui = new RfqMessageUI(parent);
        RfqMessageVO messageVo = null;
        try {
            messageVo = PurchasingServerActionManager.getInstance().getRfqMessageByRfqNumber(rfqNumber);
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
        }
        if (messageVo != null) {
            ui.setVO(messageVo);
        }
        return ui;
    }

    /**
     * show the rfq message as a tab.
     * @param parent
     * @param messageNumber
     */
    public static void showRfqMessageByMessageNumber(Component parent, String messageNumber) {
        try {
            // Messages are looked up only through the purchasing manager, whatever the number.
            RfqMessageVO vo = PurchasingServerActionManager.getInstance().getRfqMessage(messageNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return;
            }
            RfqMessageUI ui = new RfqMessageUI(parent);
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }
}
