/*
 * Action manager behind the workflow list, and holder of the predefined workflows read from
 * PredefineWorkFlowData.xml next to this class. Two static maps keyed by language code hold the
 * workflow objects and their names. The maps are filled when the class is initialised, refilled by
 * every constructor call, and emptied by clearCache, which the static block registers with
 * MainUIActionManager. The instance methods route add, delete and open actions to
 * CompanySettingServerActionManager. When the server has no workflow under a name, a predefined
 * workflow is opened from a copy of its cached entry.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WorkFlowActionManager extends AbstractActionManager {

    /**
     * Both maps are public and shared by every caller; each key is the name attribute of a
     * Language element.
     */
    public static HashMap<String, ArrayList<WorkFlowVO>> predefinedWorkFlowMap = new HashMap<String, ArrayList<WorkFlowVO>>();
    public static HashMap<String, ArrayList<String>> predefinedWorkFlowNameMap = new HashMap<String, ArrayList<String>>();
    WorkFlowListUI listUi = null;

    static {
        MainUIActionManager.registerCache(WorkFlowActionManager.class, "clearCache");
        // This runs once when the class is first used, so the maps are filled even before any
        // manager is constructed.
        loadPredefineWorkFlow();
    }

    public WorkFlowActionManager(WorkFlowListUI ui) {
        super(ui);
        listUi = ui;
        loadPredefineWorkFlow();
    }

    @Override
    protected ClientUI getAddUI() {
         AddUI ui = AddUI.createAddDialog(new AddWorkFlowPane(), AddWorkFlowPane.getTitle());
        return ui;
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        WorkFlowVO o = (WorkFlowVO) vo;

        CompanySettingServerActionManager.getInstance().deleteWorkFlow(o.getWorkFlowName());
    }

    @Override
    protected boolean isDeletable() {
        // Delete is allowed only when the list is not showing predefined workflows.
        return !listUi.isPredefine();
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        WorkFlowVO o = (WorkFlowVO) vo;
        // The server copy takes precedence; a name missing there is opened only if it is
        // predefined for the current language, otherwise no UI is returned.
        WorkFlowVO workFlow = CompanySettingServerActionManager.getInstance().getWorkFlowByName(o.getWorkFlowName());
        WorkFlowUI ui = new WorkFlowUI();
        if (workFlow == null) {
            if (!isPredefine(o)) {
                return null;
            }
            // A copy is shown, so the UI works on its own object rather than on the cached entry
            // in the shared map.
            ui.setVO(copyWorkFlow(o));
        } else {
            ui.setVO(workFlow);
        }

        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        // Editing opens the same UI as viewing.
        return getDetailUI(vo);
    }

    public static WorkFlowVO copyWorkFlow(WorkFlowVO vo) {
        WorkFlowVO o = new WorkFlowVO();
        o.setWorkFlowName(vo.getWorkFlowName());
        o.setCreateBy(vo.getCreateBy());
        o.setDescription(vo.getDescription());
        o.setLastBy(vo.getLastBy());
        o.setLastChangeDate(vo.getLastChangeDate());
        o.setWorkFlowData(vo.getWorkFlowData());
        return o;
    }

    public static boolean isPredefine(WorkFlowVO vo) {
        String name = vo.getWorkFlowName();
        ArrayList<String> predefinedWorkFlowName = predefinedWorkFlowNameMap.get(ClientContext.getLanguageCode());
 

        // A reload happens only when the whole cache is empty, as after clearCache; if other
        // languages are cached but the current one is not, no reload is tried.
        if (predefinedWorkFlowName == null && predefinedWorkFlowNameMap.isEmpty()) {
            loadPredefineWorkFlow();
            predefinedWorkFlowName = predefinedWorkFlowNameMap.get(ClientContext.getLanguageCode());
        }

        // Returns false when no names are cached for the current language.
        return predefinedWorkFlowName != null && predefinedWorkFlowName.contains(name);
    }

    public static void loadPredefineWorkFlow() {
        try {
            // Clearing first means that a failure part-way leaves the maps empty or partly filled
            // instead of holding stale entries.
            predefinedWorkFlowMap.clear();
            predefinedWorkFlowNameMap.clear();
            InputStream is = WorkFlowActionManager.class.getResource("PredefineWorkFlowData.xml").openStream();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(is);
            NodeList languageNodes = doc.getElementsByTagName("Language");
            Element languageNode = null;
            int len = languageNodes.getLength();
            for (int k = 0; k < len; k++) {
                ArrayList<WorkFlowVO> predefinedWorkFlow = new ArrayList<WorkFlowVO>();
                ArrayList<String> predefinedWorkFlowName = new ArrayList<String>();
                languageNode = (Element) languageNodes.item(k);
                String language = languageNode.getAttribute("name");

                // getElementsByTagName matches WorkFlow elements at any depth below the Language
                // element; a repeated language name replaces the earlier lists.
                NodeList nodes = languageNode.getElementsByTagName("WorkFlow");
                int length = nodes.getLength();
                for (int j = 0; j < length; j++) {
                    Element child = (Element) nodes.item(j);

                    String name = child.getAttribute("name");
                    String dataString = child.getAttribute("data");
                    WorkFlowVO vo = new WorkFlowVO();
                    vo.setWorkFlowName(name);
                    // workflow data is stored as '@'-separated byte values
                    String[] ss = dataString.split("@");

                    byte[] data = new byte[ss.length];
                    try {
                        for (int i = 0; i < ss.length; i++) {
                            // Each part must parse as a signed byte from -128 to 127; if any part
                            // fails, the whole data array becomes null rather than partly filled.
                            data[i] = Byte.parseByte(ss[i]);
                        }
                    } catch (Exception e) {
                        data = null;
                    }
                    vo.setWorkFlowData(data);
                    vo.setCreateBy("System");
                    vo.setLastBy("System");
                    // Predefined entries use their name as the description and have no change
                    // date.
                    vo.setDescription(name);
                    vo.setLastChangeDate(null);
                    predefinedWorkFlow.add(vo);
                    predefinedWorkFlowName.add(name);
                }

                predefinedWorkFlowMap.put(language, predefinedWorkFlow);
                predefinedWorkFlowNameMap.put(language, predefinedWorkFlowName);
            }
        } catch (Exception e) {
            // Any failure, including a missing resource file, is shown to the user instead of
            // thrown, so callers carry on with whatever the maps hold.
            ClientUtil.showException(e);
        }
    }

    public static void clearCache() {
        predefinedWorkFlowMap.clear();
        predefinedWorkFlowNameMap.clear();
    }
}
