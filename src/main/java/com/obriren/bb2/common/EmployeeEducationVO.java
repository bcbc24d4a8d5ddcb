package com.obriren.bb2.common;

import java.io.Serializable;

public class EmployeeEducationVO extends VO implements Serializable {
}
