/*
 * Sets up authentication from a request header. A header filter runs before basic authentication,
 * reads the principal name from the header named by the security.principal.request.header
 * property, and passes it to an authentication manager backed by a single pre-authenticated
 * provider. That provider turns the principal into a user with an empty password and no
 * authorities. POST, PUT and DELETE on families and characteristic definitions need an
 * authenticated request; all other requests are open.
 */
package fr.fenritix.abim;

import java.util.Collections;

import javax.servlet.Filter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.userdetails.AuthenticationUserDetailsService;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationProvider;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.security.web.authentication.preauth.RequestHeaderAuthenticationFilter;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

@EnableWebSecurity
public class SecurityConfig extends WebSecurityConfigurerAdapter {

    /**
     * Name of the header carrying the principal; there is no default, so startup fails if the
     * property is not set.
     */
    @Value("${security.principal.request.header}")
    private String principalRequestHeader;

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // The header filter sits ahead of BasicAuthenticationFilter so the security context is
        // filled before the rules below are checked. Matchers apply in order, so the write rules
        // must stay above the anyRequest().permitAll() catch-all; GET on the same paths stays
        // public. CSRF protection is turned off for every request.
        http
            .cors()
            .and()
            .addFilterBefore(requestHeaderAuthenticationFilter(), BasicAuthenticationFilter.class)
            .authorizeRequests()
                .antMatchers(HttpMethod.POST, "/familleMateriels/**").authenticated()
                .antMatchers(HttpMethod.PUT, "/familleMateriels/**").authenticated()
                .antMatchers(HttpMethod.DELETE, "/familleMateriels/**").authenticated()
                .antMatchers(HttpMethod.POST, "/definitionCaracteristiqueMateriel/**").authenticated()
                .antMatchers(HttpMethod.PUT, "/definitionCaracteristiqueMateriel/**").authenticated()
                .antMatchers(HttpMethod.DELETE, "/definitionCaracteristiqueMateriel/**").authenticated()
                .anyRequest()
                .permitAll()
                .and()
            .csrf()
                .disable();
    }

    /**
     * Makes the pre-authenticated provider the only provider of the manager that the header filter
     * uses.
     */
    @Override
    protected void configure(AuthenticationManagerBuilder auth)
            throws Exception {
        auth.authenticationProvider(preauthAuthProvider());
    }

    @Bean
    public PreAuthenticatedAuthenticationProvider preauthAuthProvider() {
        PreAuthenticatedAuthenticationProvider preauthAuthProvider = new PreAuthenticatedAuthenticationProvider();
        preauthAuthProvider.setPreAuthenticatedUserDetailsService(preAuthUserDetailsService());
        return preauthAuthProvider;
    }

    /**
     * Built on each call, not as a bean. With setExceptionIfHeaderMissing(false), a request
     * without the header continues unauthenticated, so permitAll routes still work and protected
     * ones are refused later. The manager comes from authenticationManagerBean, which delegates to
     * the one configured above.
     */
    public Filter requestHeaderAuthenticationFilter() throws Exception {
        RequestHeaderAuthenticationFilter requestHeaderAuthenticationFilter = new RequestHeaderAuthenticationFilter();
        requestHeaderAuthenticationFilter.setPrincipalRequestHeader(principalRequestHeader);
        requestHeaderAuthenticationFilter.setExceptionIfHeaderMissing(false);
        requestHeaderAuthenticationFilter.setAuthenticationManager(super.authenticationManagerBean());
        return requestHeaderAuthenticationFilter;
    }

    /**
     * Builds a user for each token it receives: the username is the principal's string form, the
     * password is empty and the authority list is empty.
     */
    public AuthenticationUserDetailsService<PreAuthenticatedAuthenticationToken> preAuthUserDetailsService() {
        return (PreAuthenticatedAuthenticationToken token) ->
            User.builder().username(token.getPrincipal().toString()).password("").authorities(Collections.emptyList()).build();
    }
}
