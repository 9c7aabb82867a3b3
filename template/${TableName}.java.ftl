package ${package};
<#list columns as column><#if column.javaType == "Date">

import java.util.Date;
<#break></#if></#list>

/**
 * Entity of table ${table_name}.
 *
 * @author ${author}
 * @date ${date}
 */
public class ${TableName} {
<#list columns as column>

    /** ${column.columnComment} */
    private ${column.javaType} ${column.columnName};
</#list>
}
