package com.obriren.bb2.common;

import java.io.Serializable;

public class EmployeeHomeVO extends VO implements Serializable {
}
