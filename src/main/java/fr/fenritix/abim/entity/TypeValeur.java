package fr.fenritix.abim.entity;

/**
 *
 * Les différents types de valeurs possibles pour les caractéristiques
 *
 */
public enum TypeValeur {

	/**
	 * Chaîne de caractère
	 */
	STRING,

	/**
	 * Nombre à virgule
	 */
	DOUBLE,

	/**
	 * Liste de chaînes
	 */
	LIST_STRING,

	/**
	 * Liste de nombres à virgule
	 */
	LIST_DOUBLE,

	/**
	 * Nombre entier
	 */
	INTEGER,

	/**
	 * Liste de nombres entiers
	 */
	LIST_INTEGER
}
