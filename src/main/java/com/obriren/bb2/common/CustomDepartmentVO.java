package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomDepartmentVO extends VO implements Serializable {
}
