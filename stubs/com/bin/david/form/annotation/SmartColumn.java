// Stands in for SmartTable (com.github.huangyanbin:SmartTable), not served: marks a field of a row model
// as a column. Columns run by id; name is the title (the table frame's column handler may rename it).
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    int id();

    String name() default "";
}
