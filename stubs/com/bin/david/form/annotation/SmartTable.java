// Stands in for SmartTable (com.github.huangyanbin:SmartTable), a table view that is not served: marks a
// row model class; the table takes its columns only from classes that carry it.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SmartTable {
}
