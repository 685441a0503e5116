/*
 * Declares a conversion from a FamilleCount into a FamilleDto.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.domain.FamilleCount;
import fr.fenritix.abim.famille.FamilleDto;

public interface FamilleMapper {
	
	public FamilleDto toDto(FamilleCount familleCount);

}
