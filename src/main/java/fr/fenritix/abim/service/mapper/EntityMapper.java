/*
 * Declares two-way DTO/entity conversion, for single objects and for lists.
 */
package fr.fenritix.abim.service.mapper;

import java.util.List;

public interface EntityMapper<D, E>{

	E toEntity(D dto);
	D toDto(E entity);

	List<E> toEntity(List<D> dtoList);
	List<D>toDto(List<E>entityList);

}
