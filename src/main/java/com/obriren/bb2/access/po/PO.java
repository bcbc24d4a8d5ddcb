package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * Base type of the Hibernate persistent objects in this package; PVFactory copies each one to and
 * from its value object by matching property names.
 */
public abstract class PO implements Serializable {
}
