package com.obriren.bb2.common2;

import java.sql.Types;

import org.hibernate.type.StandardBasicTypes;
import org.hibernate.dialect.MySQLMyISAMDialect;

public class BB2MySQLDialect extends MySQLMyISAMDialect {

	public BB2MySQLDialect() {
		super();
		// Maps JDBC LONGVARCHAR to Hibernate text and CHAR to string when reading schema types.
		registerHibernateType(Types.LONGVARCHAR, StandardBasicTypes.TEXT.getName());
		registerHibernateType(Types.CHAR, StandardBasicTypes.STRING.getName());
	}

	// MariaDB, like MySQL 5.5 and later, takes "engine=" where the MyISAM dialect writes "type=".
	public String getTableTypeString() {
		return " engine=MyISAM";
	}

}
