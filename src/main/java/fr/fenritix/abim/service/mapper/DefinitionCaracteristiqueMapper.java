/*
 * Declares a conversion from a DefCaracteristiqueCount into a DefinitionCaracteristiqueCountDto;
 * the interface carries no mapping annotations.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.domain.DefCaracteristiqueCount;

public interface DefinitionCaracteristiqueMapper {
	
	public DefinitionCaracteristiqueCountDto toDto(DefCaracteristiqueCount defCaracteristiqueCount);

}
