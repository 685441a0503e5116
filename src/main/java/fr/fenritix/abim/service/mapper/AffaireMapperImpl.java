/*
 * Implements AffaireMapper as a Spring component by copying only id and code between
 * AffaireSaveDto and Affaire. The list methods reuse the single-object methods element by element.
 */
package fr.fenritix.abim.service.mapper;

import fr.fenritix.abim.AffaireSaveDto;
import fr.fenritix.abim.entity.Affaire;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AffaireMapperImpl implements AffaireMapper {

	@Override
	public Affaire toEntity(AffaireSaveDto dto) {
		if ( dto == null ) {
            return null;
        }

        // Only id and code are copied, so every other Affaire property keeps the value the no-arg
        // constructor gives it.
        Affaire affaire = new Affaire();

        affaire.setId( dto.getId() );
        affaire.setCode( dto.getCode() );

        return affaire;
	}

	@Override
	public AffaireSaveDto toDto(Affaire entity) {
		if ( entity == null ) {
            return null;
        }

        AffaireSaveDto affaireSaveDto = new AffaireSaveDto();

        affaireSaveDto.setId( entity.getId() );
        affaireSaveDto.setCode( entity.getCode() );

        return affaireSaveDto;
	}

	@Override
	public List<Affaire> toEntity(List<AffaireSaveDto> dtoList) {
		if ( dtoList == null ) {
            return null;
        }

        // A null list yields null, while an empty list yields a new empty ArrayList. A null
        // element becomes a null entry, because toEntity returns null for it, so the list keeps
        // its size.
        List<Affaire> list = new ArrayList<Affaire>();
        for ( AffaireSaveDto affaireSaveDto : dtoList ) {
            list.add( toEntity( affaireSaveDto ) );
        }

        return list;
	}

	@Override
	public List<AffaireSaveDto> toDto(List<Affaire> entityList) {
		if ( entityList == null ) {
            return null;
        }

        List<AffaireSaveDto> list = new ArrayList<AffaireSaveDto>();
        for ( Affaire affaire : entityList ) {
            list.add( toDto( affaire ) );
        }

        return list;
	}

}
