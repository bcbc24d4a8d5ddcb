package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.LabelTemplate;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * DAO for label templates. At most one template per labelType is meant to be active; activating
 * one deactivates the others.
 */
public class WarehouseLabelTemplateDao extends BaseDao {

	public WarehouseLabelTemplateDao(BB2Account cacc) {
		super(cacc);
	}

	/**
	 * Add LabelTemplate
	 * 
	 * @param labelTemplate
	 *            LabelTemplateVO
	 * @return LabelTemplateVO
	 * @throws DBAccessException
	 */
	public LabelTemplateVO addLabelTemplate(LabelTemplateVO labelTemplate)
			throws DBAccessException {
		LabelTemplate po = (LabelTemplate) PVFactory.getInstance().getPO(
				labelTemplate);
		po = (LabelTemplate) add(po, po.getIi());
		if (labelTemplate.isActive()) {
			clearActiveLabelTemplateByType(labelTemplate.getLabelType(),
					po.getIi());
		}
		return (LabelTemplateVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Update LabelTemplate <br>
	 * will reset other LabelTemplate active flag be false if this entity set to
	 * active
	 * 
	 * @param labelTemplate
	 *            LabelTemplateVO
	 * @throws DBAccessException
	 */
	public void updateLabelTemplate(LabelTemplateVO labelTemplate)
			throws DBAccessException {

		// Loads the managed PO and copies the VO onto it rather than building a new PO from the
		// VO.
		LabelTemplate po = (LabelTemplate) findPoByPk(LabelTemplate.class,
				labelTemplate.getIi());
		if (labelTemplate.isActive()) {
			clearActiveLabelTemplateByType(labelTemplate.getLabelType(),
					labelTemplate.getIi());
		}
		PVFactory.getInstance().copyVOToPO(labelTemplate, po);
		update(po);
	}

	/**
	 * Get LabelTemplate by pk
	 * 
	 * @param ii
	 *            Integer
	 * @return LabelTemplateVO
	 * @throws DBAccessException
	 */
	public LabelTemplateVO getLabelTemplate(Integer ii) throws DBAccessException {
		return (LabelTemplateVO) findByPk(LabelTemplate.class, ii);
	}

	public LabelTemplate getLabelTemplatePO(Integer ii) throws DBAccessException {
		return (LabelTemplate) findPoByPk(LabelTemplate.class, ii);
	}

	/**
	 * Check whether LabelTemplate exist
	 * 
	 * @param ii
	 *            Integer
	 * @return boolean
	 * @throws DBAccessException
	 */
	public boolean isLabelTemplateExist(Integer ii) throws DBAccessException {
		String hql = "select count(*) from LabelTemplate where ii = :II";
		HashMap param = new HashMap();
		param.put("II", ii);
		return isExist(hql, param);
	}

	/**
	 * Delete LabelTemplate by pk
	 * 
	 * @param ii
	 *            Integer
	 * @throws DBAccessException
	 */
	public void deleteLabelTemplate(Integer ii) throws DBAccessException {
		deletePO(LabelTemplate.class, ii);
	}

	/**
	 * Get all LabelTemplate
	 * 
	 * @return Collection<LabelTemplateVO>
	 * @throws DBAccessException
	 */
	public Collection<LabelTemplateVO> findAllLabelTemplate(int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select ii as ii, "
				+ " labelType as labelType, "
				+ " active as active, "
				+ " portraitOrientation as portraitOrientation, "
				+ " name as name, "
				+ " comments as comments, "
				+ " width as width, "
				+ " height as height, "
				+ " lastChangeUser as lastChangeUser, "
				+ " lastChangeDate as lastChangeDate, "
				+ " adate as adate, "
				+ " origin as origin, "
				+ " version as version from LabelTemplate order by ii asc";

		return findByHqlTransformer(hql, LabelTemplateVO.class, firstIndex,
				maxLength);
	}

	/**
	 * Get all LabelTemplate Count
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAllLabelTemplateCount() throws DBAccessException {
		String hql = "select count(*) from LabelTemplate";
		return getCount(hql, null);
	}

	/**
	 * Get active LabelTemplate by type
	 * 
	 * @param labelType
	 *            String
	 * @return LabelTemplateVO
	 * @throws DBAccessException
	 */
	public LabelTemplateVO getActiveLabelTemplateByType(String labelType)
			throws DBAccessException {
		// If several templates of a type are active, getPo decides what happens.
		String hql = "from LabelTemplate where labelType=:LABELTYPE and active='1'";
		HashMap map = new HashMap();
		map.put("LABELTYPE", labelType);
		return (LabelTemplateVO) PVFactory.getInstance().getVO(
				(LabelTemplate) getPo(hql, map));
	}

	/**
	 * set the LabelTemplate to active status
	 * 
	 * @param ii
	 *            int
	 * @throws DBAccessException
	 */
	public void activeLabelTemplate(int ii) throws DBAccessException {

		// Throws if no template has this ii, because the PO is used without a null check.
		LabelTemplate po = getLabelTemplatePO(ii);
		clearActiveLabelTemplateByType(po.getLabelType(), ii);
		po.setActive(true);
		update(po);
	}

	/**
	 * Clear the active status of all other templates of the labelType
	 * 
	 * @param labelType
	 *            String
	 * @param ii
	 *            int, the template to leave unchanged
	 * @throws DBAccessException
	 */
	private void clearActiveLabelTemplateByType(String labelType, int ii)
			throws DBAccessException {
		// Bulk HQL update; it bypasses PO objects already loaded in the session, which keep their
		// old active value.
		String hql = "update LabelTemplate set active='0' where labelType=:LABELTYPE and ii!=:II";
		HashMap map = new HashMap();
		map.put("LABELTYPE", labelType);
		map.put("II", ii);
		updateByHql(hql, map);
	}
}
