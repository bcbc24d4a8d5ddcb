package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartMaterial;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

/**
 * DAO for the material record of a part (material, type, diameters and length), keyed by the
 * part.
 */
public class PartMaterialDao extends BaseDao {
    public PartMaterialDao(BB2Account account) {
        super(account);
    }

    /**
     * Adds an empty material record for the part and returns it as stored.
     */
    public PartMaterialVO addPartMaterial(PartPK pk) throws DBAccessException {
        PartMaterial po = new PartMaterial();
        po.setPk(pk);
        add(po, pk);
        return getPartMaterialByPk(pk);
    }

    public PartMaterialVO addPartMaterial(PartMaterialVO vo) throws DBAccessException {
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
        return getPartMaterialByPk(vo.getPk());
    }

    public void updatePartMaterial(PartMaterialVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deletePartMaterial(PartPK pk) throws DBAccessException {
        deletePO(PartMaterial.class, pk);
    }

    public PartMaterialVO getPartMaterialByPk(PartPK pk) throws DBAccessException {
        return (PartMaterialVO) findByPk(PartMaterial.class, pk);
    }

    public boolean isPartMaterialExist(PartPK pk) throws DBAccessException {
        return isExist(PartMaterial.class, pk);
    }
}
