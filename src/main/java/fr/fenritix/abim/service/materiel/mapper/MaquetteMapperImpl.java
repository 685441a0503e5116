/*
 * Concrete mapper bean: it inherits the DTO-to-entity conversions with their service lookups from
 * the decorator, and forwards the three entity-to-DTO conversions unchanged to the delegate bean.
 */
package fr.fenritix.abim.service.materiel.mapper;

import fr.fenritix.abim.caracteristique.CaracteristiqueDto;
import fr.fenritix.abim.entity.MaquetteNumerique;
import fr.fenritix.abim.entity.materiel.MaterielChantier;
import fr.fenritix.abim.entity.materiel.caracteristique.CaracteristiqueTechniqueMateriel;
import fr.fenritix.abim.materiel.MaquetteNumeriqueMaterielChantierDto;
import fr.fenritix.abim.materiel.MaterielChantierDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Primary makes this bean the one injected wherever a MaquetteMapper is requested without a
 * qualifier, since the delegate bean implements the same interface.
 */
@Component
@Primary
public class MaquetteMapperImpl extends MaquetteMapperDecorator implements MaquetteMapper {

  /**
   * Declared again here because the parent's delegate field is private; both fields receive the
   * same qualified bean.
   */
  @Autowired
  @Qualifier("delegate")
  private MaquetteMapper delegate;

  @Override
  public MaquetteNumeriqueMaterielChantierDto to(MaquetteNumerique maquette) {
    return delegate.to(maquette);
  }

  @Override
  public MaterielChantierDto to(MaterielChantier materiel) {
    return delegate.to(materiel);
  }

  @Override
  public CaracteristiqueDto to(
      CaracteristiqueTechniqueMateriel caracteristique) {
    return delegate.to(caracteristique);
  }
}
