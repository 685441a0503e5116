/*
 * Declares two-way conversions between a digital mockup with its equipment-on-site items and the
 * matching DTO, spelling out field renames per method. With @DecoratedWith, the instance that gets
 * injected is MaquetteMapperDecorator wrapping these mappings.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.materiel.MaquetteNumeriqueMaterielChantierDto;
import fr.fenritix.abim.materiel.MaterielChantierDto;

import org.mapstruct.DecoratedWith;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
@DecoratedWith(MaquetteMapperDecorator.class)
public interface MaquetteMapper {

    /**
     * The DTO's codeMaquette becomes the mockup's code, the reverse of the mapping for the
     * entity-to-DTO direction.
     */
    @Mapping(source = "codeMaquette", target = "code")
    MaquetteNumerique to(MaquetteNumeriqueMaterielChantierDto maquetteNumeriqueMaterielChantierDto);

    /**
     * The family and id are left unset on the MaterielChantier built here; the DTO's family field
     * holds only a name.
     */
    @Mappings({
            @Mapping(target = "famille", ignore = true),
            @Mapping(target = "id", ignore = true)
    })
    MaterielChantier toMaterielChantier(MaterielChantierDto materielChantierDto);

    /**
     * The items travel as elementList and the code as codeMaquette, mirroring the DTO-to-entity
     * direction.
     */
    @Mappings({
            @Mapping(source = "materiels", target = "elementList"),
            @Mapping(source = "code", target = "codeMaquette")
    })
    MaquetteNumeriqueMaterielChantierDto to(MaquetteNumerique maquetteNumerique);

    @Mappings({
            // The family is flattened to its name, and the characteristics are renamed to
            // caracteristiqueList.
            @Mapping(source = "famille.nom", target = "famille"),
            @Mapping(source = "caracteristiques", target = "caracteristiqueList"),
    })
    MaterielChantierDto to(MaterielChantier materielChantier);

    @Mappings({
            // nom and unite are read from the definition held inside the characteristic's id, not
            // from the characteristic itself.
            @Mapping(source = "id.definition.nom", target = "nom"),
            @Mapping(source = "id.definition.unite", target = "unite"),
    })
    CaracteristiqueDto to(CaracteristiqueTechniqueMateriel entity);

}
