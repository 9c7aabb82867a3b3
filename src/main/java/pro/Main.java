/*
 * Builds a column-metadata source for the group_info table, sets the author and package values,
 * and renders the default template directory through Generator.
 */
package pro;

import freemarker.template.TemplateException;

import java.io.IOException;

import pro.elbebex.generator.Generator;
import pro.elbebex.source.TemplateMapSource;

public class Main {
    public static void main(String[] args) throws IOException, TemplateException {
        // Connection settings come from the db.url, db.username and db.password system properties,
        // each falling back to a built-in default.
        TemplateMapSource source = new TemplateMapSource(System.getProperty("db.url", "jdbc:mysql://203.0.113.10:3306"),
                System.getProperty("db.username", "root"), System.getProperty("db.password", "<DB_PASSWORD>"), "group_info");
        source.setAuthor("example-author");
        source.setPackage("mybatisplus.group");
        Generator generator = new Generator(source);
        generator.render();
    }
}
