/*
 * Holds an id, a send date and a MaquetteNumeriqueInfoDto; Lombok generates constructors,
 * accessors, equals, hashCode and toString.
 */
package fr.fenritix.abim.publish;

import fr.fenritix.abim.MaquetteNumeriqueInfoDto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class MaquetteNotificationDto {

	/**
	 * Primitive, so an instance built with the no-argument constructor has id 0, never null.
	 */
	private long id;
	private Date dateEnvoi;
	private MaquetteNumeriqueInfoDto maquetteNumeriqueInfo;

}
