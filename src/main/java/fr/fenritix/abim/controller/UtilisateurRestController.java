/*
 * Exposes the identity of the caller of GET /utilisateurs. It is read from Spring Security's
 * thread-bound context rather than from any request parameter, so the answer depends only on how
 * the request was authenticated.
 */
package fr.fenritix.abim.controller;

import fr.fenritix.abim.UtilisateurDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/utilisateurs")
@Api(tags = "Utilisateur")
public class UtilisateurRestController {

    @ApiOperation("Récupération de l'utilisateur connecté")
    @GetMapping
    public UtilisateurDto getUtilisateurConnecte() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // A UserDetails principal yields its username, and any other principal type falls back to
        // its toString value, so either way the DTO carries a single name string.
        if (auth.getPrincipal() instanceof UserDetails) {
            UserDetails principal = (UserDetails) auth.getPrincipal();
            return new UtilisateurDto(principal.getUsername());
        } else {
            return new UtilisateurDto(auth.getPrincipal().toString());
        }
    }
}
