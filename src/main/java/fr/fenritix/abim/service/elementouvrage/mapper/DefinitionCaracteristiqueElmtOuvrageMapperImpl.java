/*
 * Converts characteristic definitions between their entity and DTO forms in both directions, and
 * turns per-definition count summaries into count DTOs. The list methods loop over their input and
 * delegate each element to the single-item method of the matching type, while the create and
 * update methods build an entity from the request DTO with a family stub that holds only an id.
 * The value type is a String in every DTO and a TypeValeur enum in every entity, converted with
 * name() one way and Enum.valueOf the other. The component keeps no state between calls.
 */
package fr.fenritix.abim.service.elementouvrage.mapper;

import fr.fenritix.abim.caracteristique.DefCaracteristiqueCreateDto;
import fr.fenritix.abim.caracteristique.DefCaracteristiqueUpdateDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueCountDto;
import fr.fenritix.abim.caracteristique.DefinitionCaracteristiqueDto;
import fr.fenritix.abim.domain.DefCaracteristiqueCount;
import fr.fenritix.abim.entity.TypeValeur;
import fr.fenritix.abim.entity.elementouvrage.DefinitionCaracteristiqueElmtOuvrage;
import fr.fenritix.abim.entity.elementouvrage.FamilleElmtOuvrage;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Every method returns null for a null argument. Each list method maps element by element, keeping
 * order and length, so null elements stay null.
 */
@Component
public class DefinitionCaracteristiqueElmtOuvrageMapperImpl implements DefinitionCaracteristiqueElmtOuvrageMapper {

    @Override
    public DefinitionCaracteristiqueCountDto toDto(DefCaracteristiqueCount entity) {
        if (entity == null) {
            return null;
        }
        DefinitionCaracteristiqueCountDto definitionCaracteristiqueCountDto = new DefinitionCaracteristiqueCountDto();
        // The id is copied only when present, so a null id never reaches the DTO setter and the
        // DTO keeps the id its constructor leaves.
        if (entity.getId() != null) {
            definitionCaracteristiqueCountDto.setId(entity.getId());
        }
        definitionCaracteristiqueCountDto.setCode(entity.getCode());
        definitionCaracteristiqueCountDto.setNom(entity.getNom());
        definitionCaracteristiqueCountDto.setUnite(entity.getUnite());
        definitionCaracteristiqueCountDto.setCleRegroupement(entity.getCleRegroupement());
        // typeValeur crosses as the enum constant name. A null type leaves the DTO field unset.
        if (entity.getTypeValeur() != null) {
            definitionCaracteristiqueCountDto.setTypeValeur(entity.getTypeValeur().name());
        }
        // The count is copied as is. This field is the one thing this overload adds over the
        // definition-to-DTO mapping.
        definitionCaracteristiqueCountDto.setNbCaracteristiques(entity.getNbCaracteristiques());
        return definitionCaracteristiqueCountDto;
    }

    /**
     * Neither famille nor cleRegroupement is copied here, so an entity built from this DTO has no
     * family set.
     */
    @Override
    public DefinitionCaracteristiqueElmtOuvrage toEntity(DefinitionCaracteristiqueDto dto) {
        if (dto == null) {
            return null;
        }
        DefinitionCaracteristiqueElmtOuvrage definitionCaracteristiqueElmtOuvrage = new DefinitionCaracteristiqueElmtOuvrage();
        // The id is copied even when null, so a DTO without an id gives an entity with a null id.
        definitionCaracteristiqueElmtOuvrage.setId(dto.getId());
        definitionCaracteristiqueElmtOuvrage.setCode(dto.getCode());
        definitionCaracteristiqueElmtOuvrage.setNom(dto.getNom());
        definitionCaracteristiqueElmtOuvrage.setUnite(dto.getUnite());
        if (dto.getTypeValeur() != null) {
            // Enum.valueOf throws IllegalArgumentException unless the string is an exact,
            // case-sensitive TypeValeur constant name.
            definitionCaracteristiqueElmtOuvrage.setTypeValeur(Enum.valueOf(TypeValeur.class, dto.getTypeValeur()));
        }
        return definitionCaracteristiqueElmtOuvrage;
    }

    @Override
    public DefinitionCaracteristiqueDto toDto(DefinitionCaracteristiqueElmtOuvrage entity) {
        if (entity == null) {
            return null;
        }
        DefinitionCaracteristiqueDto definitionCaracteristiqueDto = new DefinitionCaracteristiqueDto();
        if (entity.getId() != null) {
            definitionCaracteristiqueDto.setId(entity.getId());
        }
        // Only id, code, nom, unite and typeValeur are copied. The entity's family is never read
        // here.
        definitionCaracteristiqueDto.setCode(entity.getCode());
        definitionCaracteristiqueDto.setNom(entity.getNom());
        definitionCaracteristiqueDto.setUnite(entity.getUnite());
        if (entity.getTypeValeur() != null) {
            definitionCaracteristiqueDto.setTypeValeur(entity.getTypeValeur().name());
        }
        return definitionCaracteristiqueDto;
    }

    @Override
    public List<DefinitionCaracteristiqueElmtOuvrage> toEntity(List<DefinitionCaracteristiqueDto> dtoList) {
        if (dtoList == null) {
            return null;
        }
        // A fresh list is returned each time, and the input list is only read.
        List<DefinitionCaracteristiqueElmtOuvrage> list = new ArrayList<DefinitionCaracteristiqueElmtOuvrage>();
        for (DefinitionCaracteristiqueDto definitionCaracteristiqueDto : dtoList) {
            // The element's static type selects the single-DTO toEntity overload, so this call
            // maps one item and does not recurse into the list method.
            list.add(toEntity(definitionCaracteristiqueDto));
        }
        return list;
    }

    @Override
    public List<DefinitionCaracteristiqueDto> toDto(List<DefinitionCaracteristiqueElmtOuvrage> entityList) {
        if (entityList == null) {
            return null;
        }
        List<DefinitionCaracteristiqueDto> list = new ArrayList<DefinitionCaracteristiqueDto>();
        for (DefinitionCaracteristiqueElmtOuvrage definitionCaracteristiqueElmtOuvrage : entityList) {
            // This resolves to toDto(DefinitionCaracteristiqueElmtOuvrage) by the element's
            // declared type. For example, a list of three entities yields three DTOs in the same
            // order.
            list.add(toDto(definitionCaracteristiqueElmtOuvrage));
        }
        return list;
    }

    /**
     * This method needs a distinct name because a toDto(List<DefCaracteristiqueCount>) overload
     * would have the same erasure as toDto(List<DefinitionCaracteristiqueElmtOuvrage>), and Java
     * rejects that.
     */
    @Override
    public List<DefinitionCaracteristiqueCountDto> toDtoList(List<DefCaracteristiqueCount> entityList) {
        if (entityList == null) {
            return null;
        }
        List<DefinitionCaracteristiqueCountDto> list = new ArrayList<DefinitionCaracteristiqueCountDto>();
        for (DefCaracteristiqueCount defCaracteristiqueCount : entityList) {
            // Each summary goes through the count overload of toDto, so a null element yields a
            // null entry.
            list.add(toDto(defCaracteristiqueCount));
        }
        return list;
    }

    @Override
    public DefinitionCaracteristiqueElmtOuvrage toCreateEntity(DefCaracteristiqueCreateDto dto) {
        if (dto == null) {
            return null;
        }
        DefinitionCaracteristiqueElmtOuvrage definitionCaracteristiqueElmtOuvrage = new DefinitionCaracteristiqueElmtOuvrage();
        // A new FamilleElmtOuvrage holding only the requested id is attached even when
        // getFamilleId() is null, so famille itself is never null here.
        FamilleElmtOuvrage famille = new FamilleElmtOuvrage();
        // The stub is attached before its id is set. Because the entity holds the same object, the
        // id set on the next line is still visible through the entity.
        definitionCaracteristiqueElmtOuvrage.setFamille(famille);
        famille.setId(dto.getFamilleId());
        // No id is copied, so the created entity's id stays at its default.
        definitionCaracteristiqueElmtOuvrage.setCode(dto.getCode());
        definitionCaracteristiqueElmtOuvrage.setNom(dto.getNom());
        definitionCaracteristiqueElmtOuvrage.setUnite(dto.getUnite());
        // This is the same strict, case-sensitive name match as in toEntity, so a string that does
        // not exactly match a constant throws here too.
        if (dto.getTypeValeur() != null) {
            definitionCaracteristiqueElmtOuvrage.setTypeValeur(Enum.valueOf(TypeValeur.class, dto.getTypeValeur()));
        }
        return definitionCaracteristiqueElmtOuvrage;
    }

    @Override
    public DefinitionCaracteristiqueElmtOuvrage toUpdateEntity(DefCaracteristiqueUpdateDto dto) {
        if (dto == null) {
            return null;
        }
        // Unlike toCreateEntity, this copies the id from the DTO, so the result carries the id of
        // the definition being updated.
        DefinitionCaracteristiqueElmtOuvrage definitionCaracteristiqueElmtOuvrage = new DefinitionCaracteristiqueElmtOuvrage();
        FamilleElmtOuvrage famille = new FamilleElmtOuvrage();
        definitionCaracteristiqueElmtOuvrage.setFamille(famille);
        // The family again carries only the requested id, which may be null. None of its other
        // fields are filled.
        famille.setId(dto.getFamilleId());
        definitionCaracteristiqueElmtOuvrage.setId(dto.getId());
        definitionCaracteristiqueElmtOuvrage.setCode(dto.getCode());
        definitionCaracteristiqueElmtOuvrage.setNom(dto.getNom());
        definitionCaracteristiqueElmtOuvrage.setUnite(dto.getUnite());
        // A null typeValeur leaves the entity's type unset rather than clearing it to a default.
        if (dto.getTypeValeur() != null) {
            definitionCaracteristiqueElmtOuvrage.setTypeValeur(Enum.valueOf(TypeValeur.class, dto.getTypeValeur()));
        }
        return definitionCaracteristiqueElmtOuvrage;
    }
}
