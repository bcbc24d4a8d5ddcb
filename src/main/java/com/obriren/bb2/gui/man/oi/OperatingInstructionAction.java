/*
 * Strategy interface for the server operations applied to an operating instruction, each paired
 * with a resource key for its window title. Every nested class delegates doAction to one
 * ManServerActionManager call. Approve then also sends a notice message to the assigned staff.
 * FinishInspection and CancelFinishInspection first set the VO status to FINISHINSPECTION.
 * Failures of the main server call propagate to the caller as ServerActionException.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.main.MainTaskManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;

public interface OperatingInstructionAction {

    /**
     * Performs the operation on the server for the given VO; some implementations change the VO's
     * status before sending it.
     */
    public void doAction(OperatingInstructionsVO vo) throws ServerActionException;

    /**
     * Returns a key such as OperatingInstructionsActionManager.Title rather than display text.
     */
    public String getTitleKey();

    public static class Update implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            ManServerActionManager.getInstance().updateOperatingInstructions(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsActionManager.Title";
        }
    }

    public static class Approve implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            ManServerActionManager.getInstance().approveOperatingInstructions(vo);
            // The notice goes out only after approval succeeds; if approveOperatingInstructions
            // throws, no message is sent.
            sendApprovedNotice(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsActionManager.ApproveTitle";
        }

        private static void sendApprovedNotice(OperatingInstructionsVO vo) {
            MessageAgent messageVO = new MessageAgent();
            messageVO.setSubject(ManufacturingUtil.getString("OperatingInstructionAction.ApprovedOperatingInstructions"));

            // Staff is a comma-separated list; each entry is wrapped as <entry>; and the last
            // semicolon is cut off, so "a,b" gives "<a>;<b>;" and then "<a>;<b>".
            String[] addresses = vo.getStaff().split(",");
            String str = "";

            for (String address : addresses) {
                str += "<" + address + ">;";
            }

            str = str.substring(0, str.length() - 1);
            messageVO.setReceivers(str);

            messageVO.setContext(ManufacturingUtil.getString("OperatingInstructionAction.ApprovedOperatingInstructions")
                    + " :" + MessageUtil.createNoticeHyperLink(vo.getOperatingInstructionsNumber(), vo.getOperatingInstructionsNumber()));
            // Errors while delivering the notice are shown to the user and not rethrown, so the
            // completed approval stands even if the message fails.
            try {
                CompanySettingServerActionManager.getInstance().addMessage(messageVO);
                MainTaskManager.getInstance().getNoticeCheckTask().check();
            } catch (ServerActionException err) {
                ClientUtil.showException(null, err);
            }
        }

    }

    /**
     * Calls finishOperatingInstructions, and its title key is the same one that RequestInspection
     * returns.
     */
    public static class finishOperatingInspection implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            ManServerActionManager.getInstance().finishOperatingInstructions(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsActionManager.RequestInspectionTitle";
        }
    }

    public static class RequestInspection implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            ManServerActionManager.getInstance().requestInspectionForOperatingInstructions(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsActionManager.RequestInspectionTitle";
        }
    }

    public static class FinishInspection implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            // The status is set on the VO before the generic update call, so that call stores the
            // new state.
            vo.setStatus("FINISHINSPECTION");
            ManServerActionManager.getInstance().updateOperatingInstructions(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsActionManager.FinishTitle";
        }
    }

    public static class CancelFinishInspection implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            // The VO reaches the cancel call carrying FINISHINSPECTION, the same status that
            // FinishInspection sets.
            vo.setStatus("FINISHINSPECTION");
            ManServerActionManager.getInstance().cancelFinishOperatingInstructions(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsUI.CancelFinishInspection";
        }
    }

    public static class Close implements OperatingInstructionAction {

        public void doAction(OperatingInstructionsVO vo) throws ServerActionException {
            ManServerActionManager.getInstance().closeOperatingInstructions(vo);
        }

        public String getTitleKey() {
            return "OperatingInstructionsActionManager.CloseTitle";
        }
    }
}
