/*
 * Describes one characteristic by name, a value-type label and a unit, with slots for a single
 * decimal, text or integer value and for lists of each.
 */
package fr.fenritix.abim.caracteristique;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data @AllArgsConstructor
public class CaracteristiqueDto {
  private String nom;
  /**
   * Bean Validation rejects a null, empty or whitespace-only type label when this object is
   * validated.
   */
  @NotBlank private String typeValeur;
  private Double valeurNombre;
  private String valeurChaineCaractere;
  private Integer valeurNombreEntier;
  
  private List<String> valeurChaineCaractereList;
  private List<Double> valeurNombreList;
  private List<Integer> valeurNombreEntierList;
  
  private String unite;
  
  public CaracteristiqueDto(String nom, String typeValeur, String valeurChaineCaractere, String unite) {
    this.nom = nom;
    this.typeValeur = typeValeur;
    this.valeurChaineCaractere = valeurChaineCaractere;
    this.unite = unite;
    // Only this constructor starts the three lists empty; the other constructors leave them null
    // or as passed.
    valeurChaineCaractereList = new ArrayList<>();
    valeurNombreList = new ArrayList<>();
    valeurNombreEntierList = new ArrayList<>();
  }
  
  public CaracteristiqueDto() {
  }
}
