/*
 * Stores print templates and returns them as PrintTemplateVO objects. Adds and single reads
 * convert between VO and persistent object through PVFactory. Updates load the stored row and copy
 * the VO onto it. The list uses a projection that fills only the listed properties.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PrintTemplate;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

public class PrintTemplateDao extends BaseDao {
    
    public PrintTemplateDao(BB2Account account){
    	super(account);
    }
    
    public PrintTemplateVO addPrintTemplate(PrintTemplateVO vo) throws DBAccessException {
    	PrintTemplate po = (PrintTemplate)PVFactory.getInstance().getPO(vo);
        // The object returned by add, not the one passed in, is converted back, so the caller
        // receives the VO of add's result.
        PrintTemplate result = (PrintTemplate)add(po, po.getId());
        return (PrintTemplateVO)PVFactory.getInstance().getVO(result);
    }
    
    public void updatePrintTemplate(PrintTemplateVO vo) throws DBAccessException {
    	// Loads the stored row by the VO's id and copies the VO onto it before update, instead of
    	// building a new object from the VO as the add path does.
    	PrintTemplate po = (PrintTemplate)findPoByPk(PrintTemplate.class, vo.getId());
        PVFactory.getInstance().copyVOToPO(vo, po);
        update(po);
    }
    
    public PrintTemplateVO getPrintTemplate(String id) throws DBAccessException {
    	return (PrintTemplateVO)findByPk(PrintTemplate.class, id);
    }
    
    public PrintTemplate getPrintTemplatePO(String id) throws DBAccessException {
    	return (PrintTemplate)findPoByPk(PrintTemplate.class, id);
    }

    public boolean isPrintTemplateExist(String id) throws DBAccessException {
        String hql = "select count(*) from PrintTemplate where id = :ID";
        HashMap map = new HashMap();
        map.put("ID", id);
        // Whether the template exists is decided from a count query bound to the id.
        return isExist(hql, map);
    }

    public void deletePrintTemplate(String id) throws DBAccessException {
        deletePO(PrintTemplate.class, id);
    }
    
    public Collection<PrintTemplateVO> findAllPrintTemplate(int firstIndex, int maxLength) throws DBAccessException {
        // Each alias matches a PrintTemplateVO property, so the transformer fills these eight
        // properties and leaves every other property unset. Sorting by id keeps pages in one fixed
        // order.
        String hql = "select id as id, "
                    + " comments as comments, "
                    + " lastChangeUser as lastChangeUser, "
                    + " lastChangeDate as lastChangeDate, "
                    + " adate as adate, "
                    + " origin as origin, "
                    + " version as version, "
                    + " fileName as fileName from PrintTemplate pt order by id asc";
        return findByHqlTransformer(hql, PrintTemplateVO.class, firstIndex, maxLength);
    }
    
    public int getAllPrintTemplateCount() throws DBAccessException {
    	String hql = "select count(*) from PrintTemplate";
    	return getCount(hql, null);
    }
    
}
