/*
 * Supplies the customer feedback screens for a list UI: add opens a dialog around a new feedback
 * pane, detail shows a FeedbackUI filled from the selected value object, and edit builds a
 * two-step update wizard. Feedback is fetched from and saved to the server through
 * CSServerActionManager. The static helpers let other screens open a feedback tab or an update
 * wizard by feedback number. Server errors are printed and shown to the user rather than thrown.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class FeedbackActionManager extends AbstractActionManager {

    public FeedbackActionManager(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        FeedbackAddPane pane=new FeedbackAddPane ();
        return AddUI.createAddDialog(pane,CustomerServiceUtil.getString("FeedbackActionManager.AddFeedback"));
    }

    protected ClientUI getDetailUI(Object key) {
        CustomerFeedbackVO vo=(CustomerFeedbackVO)key;
        FeedbackUI ui=new FeedbackUI();
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getEditUI(Object key) {
        CustomerFeedbackVO vo=(CustomerFeedbackVO)key;
        // Edit reloads the feedback by its number instead of reusing the selected row's object, so
        // the wizard starts from what the server currently returns.
        return createUpdateUI(getListUI(), vo.getFeedbackNumber());
    }

    // Deleting feedback is not supported; this is intentionally a no-op.
    protected void deleteVO(Object key) throws ServerActionException {
        return;
    }

    public static void showFeedback(Component parent,String feedbackNo){
        try {
            CustomerFeedbackVO vo=CSServerActionManager.getInstance().getCustomerFeedbackById(feedbackNo);
            // A null lookup means no feedback has that number; the message joins the translated
            // prefix, the number and the translated suffix.
            if(vo==null){
                CommonUI.showMessage(parent,CustomerServiceUtil.getString("FeedbackActionManager.Feedback")+feedbackNo+CustomerServiceUtil.getString("FeedbackActionManager.doesnotexist"));
            }else{
                FeedbackUI ui=new FeedbackUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(parent,ex);
        }
    }

    public static ClientUI createUpdateUI(Component parent,String feedbackNo){
        try {
            CustomerFeedbackVO vo=CSServerActionManager.getInstance().getCustomerFeedbackById(feedbackNo);
            // The wizard shows the general pane and then the question pane, in the order they are
            // added; both edit the same value object.
            Vector<UpdateStep> steps=new Vector<>();
            steps.add(new UWFeedbackGeneralPane(vo));
            steps.add(new UWFeedbackQuestionPane(vo));
            UpdateFinishAction finishAction=new AbstractFinishAction(vo, parent){
                public Object submitToServer() throws Exception {
                    // After saving, the feedback is fetched again by the number the update
                    // returned, so the finished result reflects what the server stored.
                    CustomerFeedbackVO resultVo=CSServerActionManager.getInstance().updateCustomerFeedback((CustomerFeedbackVO)this.vo);
                    return CSServerActionManager.getInstance().getCustomerFeedbackById(resultVo.getFeedbackNumber());
                }

                public ClientUI getDetailUI() throws Exception {
                    return new FeedbackUI();
                }
            };
            // The title ends with a closing quote character appended after the feedback number.
            return UpdateUIFactory.createUpdateUI(CustomerServiceUtil.getString("FeedbackActionManager.UpdateFeedback")+feedbackNo+"\"",steps,finishAction);
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent,se);
        }
        // null is returned when loading fails, after the error has been shown to the user.
        return null;
    }
}
