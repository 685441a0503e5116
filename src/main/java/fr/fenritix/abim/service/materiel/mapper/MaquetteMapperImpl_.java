/*
 * Copies fields one by one in both directions between mockup, material and characteristic entities
 * and their DTOs, without any service lookup; it is the bean qualified "delegate" that the
 * decorator builds on. Each public conversion returns null for null input. Entity to DTO walks
 * down the tree: a mockup maps its materials through a collection helper, each material maps its
 * characteristics, and each characteristic reads its name and unit through null-guarded walks from
 * id to definition. DTO to entity leaves the family, the characteristics and the mockup's
 * materials unset.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.materiel.DefinitionCaracteristiqueMateriel;
import fr.fenritix.abim.entity.materiel.FamilleMateriel;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMaterielId;
import fr.fenritix.abim.materiel.MaquetteNumeriqueMaterielChantierDto;
import fr.fenritix.abim.materiel.MaterielChantierDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("delegate")
public class MaquetteMapperImpl_ implements MaquetteMapper {

  @Override
  public MaquetteNumerique to(MaquetteNumeriqueMaterielChantierDto maquetteDto) {
    if ( maquetteDto == null ) {
      return null;
    }

    // Only the three identity fields are copied; the element list is not mapped to materials here.
    MaquetteNumerique maquetteNumerique = new MaquetteNumerique();

    maquetteNumerique.setCode( maquetteDto.getCodeMaquette() );
    maquetteNumerique.setDatePublication( maquetteDto.getDatePublication() );
    maquetteNumerique.setNomVariante( maquetteDto.getNomVariante() );

    return maquetteNumerique;
  }

  @Override
  public MaterielChantier toMaterielChantier(MaterielChantierDto materiel) {
    if ( materiel == null ) {
      return null;
    }

    // Famille and caracteristiques are left unset; they need lookups done by the decorator.
    MaterielChantier materielChantier = new MaterielChantier();

    materielChantier.setCategorie( materiel.getCategorie() );
    // The DTO holds ifcId as a number and the entity as text, so 42 becomes "42"; a null id leaves
    // the entity field unset.
    if ( materiel.getIfcId() != null ) {
      materielChantier.setIfcId( String.valueOf( materiel.getIfcId() ) );
    }
    materielChantier.setGuid( materiel.getGuid() );
    materielChantier.setCommentaire( materiel.getCommentaire() );
    materielChantier.setCodeBible( materiel.getCodeBible() );
    materielChantier.setCodeDuree( materiel.getCodeDuree() );
    return materielChantier;
  }

  @Override
  public MaquetteNumeriqueMaterielChantierDto to(MaquetteNumerique maquette) {
    if ( maquette == null ) {
      return null;
    }

    MaquetteNumeriqueMaterielChantierDto maquetteNumeriqueMaterielChantierDto = new MaquetteNumeriqueMaterielChantierDto();

    // The helper returns null only when the entity's material collection is null, in which case
    // the DTO's element list keeps its default.
    List<MaterielChantierDto> materielDtoList = materielChantierCollectionToMaterielChantierDtoList(
        maquette.getMateriels() );
    if ( materielDtoList != null ) {
      maquetteNumeriqueMaterielChantierDto.setElementList( materielDtoList );
    }
    maquetteNumeriqueMaterielChantierDto.setCodeMaquette( maquette.getCode() );
    maquetteNumeriqueMaterielChantierDto.setDatePublication( maquette.getDatePublication() );
    maquetteNumeriqueMaterielChantierDto.setNomVariante( maquette.getNomVariante() );

    return maquetteNumeriqueMaterielChantierDto;
  }

  @Override
  public MaterielChantierDto to(MaterielChantier materiel) {
    if ( materiel == null ) {
      return null;
    }

    MaterielChantierDto materielChantierDto = new MaterielChantierDto();

    // A material without a family, or a family without a name, gives a null famille.
    materielChantierDto.setFamille( materielFamilleNom( materiel ) );
    List<CaracteristiqueDto> caracteristiqueList = caracteristiqueTechniqueMaterielListToCaracteristiqueDtoList(
        materiel.getCaracteristiques() );
    if ( caracteristiqueList != null ) {
      materielChantierDto.setCaracteristiqueList( caracteristiqueList );
    }
    materielChantierDto.setCodeBible( materiel.getCodeBible() );
    if ( materiel.getIfcId() != null ) {
      // Reverse of the String.valueOf conversion, so "42" becomes 42; Integer.parseInt throws
      // NumberFormatException on text that is not a decimal integer.
      materielChantierDto.setIfcId( Integer.parseInt( materiel.getIfcId() ) );
    }
    materielChantierDto.setGuid( materiel.getGuid() );
    materielChantierDto.setCodeDuree( materiel.getCodeDuree() );
    materielChantierDto.setCategorie( materiel.getCategorie() );
    materielChantierDto.setCommentaire( materiel.getCommentaire() );

    return materielChantierDto;
  }

  @Override
  public CaracteristiqueDto to(CaracteristiqueTechniqueMateriel caracteristique) {
    if ( caracteristique == null ) {
      return null;
    }

    CaracteristiqueDto caracteristiqueDto = new CaracteristiqueDto();

    // Name and unit live on the definition reached through the composite id, not on the
    // characteristic itself.
    caracteristiqueDto.setUnite( caracteristiqueIdDefinitionUnite( caracteristique ) );
    caracteristiqueDto.setNom( caracteristiqueIdDefinitionNom( caracteristique ) );
    if ( caracteristique.getTypeValeur() != null ) {
      // The enum's name() is what the decorator passes back to TypeValeur.valueOf, so the type
      // survives a round trip.
      caracteristiqueDto.setTypeValeur( caracteristique.getTypeValeur().name() );
    }
    caracteristiqueDto.setValeurNombre( caracteristique.getValeurNombre() );
    caracteristiqueDto.setValeurChaineCaractere( caracteristique.getValeurChaineCaractere() );
    caracteristiqueDto.setValeurNombreEntier( caracteristique.getValeurNombreEntier() );
    List<String> valeurChaineCaractereList = caracteristique.getValeurChaineCaractereList();
    if ( valeurChaineCaractereList != null ) {
      // Each list is copied into a new ArrayList so that the DTO and the entity do not share one
      // list; a null list stays null.
      caracteristiqueDto.setValeurChaineCaractereList( new ArrayList<String>( valeurChaineCaractereList ) );
    }
    List<Double> valeurNombreList = caracteristique.getValeurNombreList();
    if ( valeurNombreList != null ) {
      caracteristiqueDto.setValeurNombreList( new ArrayList<Double>( valeurNombreList ) );
    }
    List<Integer> valeurNombreEntierList = caracteristique.getValeurNombreEntierList();
    if ( valeurNombreEntierList != null ) {
      caracteristiqueDto.setValeurNombreEntierList( new ArrayList<Integer>( valeurNombreEntierList ) );
    }

    return caracteristiqueDto;
  }

  protected List<MaterielChantierDto> materielChantierCollectionToMaterielChantierDtoList(
      Collection<MaterielChantier> collection) {
    if ( collection == null ) {
      return null;
    }

    List<MaterielChantierDto> list = new ArrayList<MaterielChantierDto>();
    // The DTOs follow the collection's iteration order, one per material.
    for ( MaterielChantier materielChantier : collection ) {
      list.add( to( materielChantier ) );
    }

    return list;
  }

  /**
   * Returns the family name, or null as soon as the material, its family or the name is null.
   */
  private String materielFamilleNom(MaterielChantier materielChantier) {
    if ( materielChantier == null ) {
      return null;
    }
    FamilleMateriel famille = materielChantier.getFamille();
    if ( famille == null ) {
      return null;
    }
    String nom = famille.getNom();
    if ( nom == null ) {
      return null;
    }
    return nom;
  }

  protected List<CaracteristiqueDto> caracteristiqueTechniqueMaterielListToCaracteristiqueDtoList(
      List<CaracteristiqueTechniqueMateriel> list) {
    if ( list == null ) {
      return null;
    }

    List<CaracteristiqueDto> caracteristiqueDtoList = new ArrayList<CaracteristiqueDto>();
    // One DTO per characteristic, in list order.
    for ( CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel : list ) {
      caracteristiqueDtoList.add( to( caracteristiqueTechniqueMateriel ) );
    }

    return caracteristiqueDtoList;
  }

  /**
   * Returns the definition's unit, or null as soon as any link from characteristic through id to
   * definition is null.
   */
  private String caracteristiqueIdDefinitionUnite(
      CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel) {
    if ( caracteristiqueTechniqueMateriel == null ) {
      return null;
    }
    CaracteristiqueTechniqueMaterielId id = caracteristiqueTechniqueMateriel.getId();
    if ( id == null ) {
      return null;
    }
    DefinitionCaracteristiqueMateriel definition = id.getDefinition();
    if ( definition == null ) {
      return null;
    }
    String unite = definition.getUnite();
    if ( unite == null ) {
      return null;
    }
    return unite;
  }

  /**
   * Same null-guarded walk as the unit lookup, returning the definition's name instead.
   */
  private String caracteristiqueIdDefinitionNom(
      CaracteristiqueTechniqueMateriel caracteristiqueTechniqueMateriel) {
    if ( caracteristiqueTechniqueMateriel == null ) {
      return null;
    }
    CaracteristiqueTechniqueMaterielId id = caracteristiqueTechniqueMateriel.getId();
    if ( id == null ) {
      return null;
    }
    DefinitionCaracteristiqueMateriel definition = id.getDefinition();
    if ( definition == null ) {
      return null;
    }
    String nom = definition.getNom();
    if ( nom == null ) {
      return null;
    }
    return nom;
  }
}
