/*
 * Round-trips one GLAutoApprove through PVFactory: getVO gives a GLAutoApproveVO carrying the same
 * six values, and getPO on that VO gives back a GLAutoApprove holding them again, so every field
 * must map both ways.
 */
package com.obriren.bb2.access.po;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obriren.bb2.common.GLAutoApproveVO;

import org.junit.Test;

public class PVFactoryTest {

	@Test
	public void turnsPOIntoVOAndBack() {
		GLAutoApprove po = new GLAutoApprove();
		po.setIi(Long.valueOf(7));
		po.setGlType("AP");
		po.setApprovedBy("SMITH");
		po.setAutoApprove(false);
		po.setGlCat("PURCHASE");
		po.setDescription("vendor invoices");

		GLAutoApproveVO vo = (GLAutoApproveVO) PVFactory.getInstance().getVO(po);
		assertEquals(Long.valueOf(7), vo.getIi());
		assertEquals("AP", vo.getGlType());
		assertEquals("SMITH", vo.getApprovedBy());
		assertFalse(vo.isAutoApprove());
		assertEquals("PURCHASE", vo.getGlCat());
		assertEquals("vendor invoices", vo.getDescription());

		// The cast throws ClassCastException if the factory hands back any class other than
		// GLAutoApprove.
		GLAutoApprove back = (GLAutoApprove) PVFactory.getInstance().getPO(vo);
		assertEquals(Long.valueOf(7), back.getIi());
		assertEquals("AP", back.getGlType());
		assertEquals("SMITH", back.getApprovedBy());
		assertFalse(back.isAutoApprove());
		assertEquals("PURCHASE", back.getGlCat());
		assertEquals("vendor invoices", back.getDescription());
	}
}
