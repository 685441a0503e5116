/*
 * Starts the Spring Boot application, either standalone through main or, through the servlet
 * initializer, when deployed into an external servlet container, and turns on asynchronous method
 * execution and annotation-driven transactions.
 */
package fr.fenritix.abim;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication
@EnableAsync
@EnableTransactionManagement
public class AbimApiRestApplication extends SpringBootServletInitializer {

    public static void main(String[] args) {
        SpringApplication.run(AbimApiRestApplication.class, args);
    }

    /**
     * The servlet container uses this path instead of main, so this class must be registered as
     * the source here for the same configuration to load in a deployed archive.
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(AbimApiRestApplication.class);
    }
}
