/*
 * Base entity whose equals and hashCode use the database id once it is set, and otherwise a
 * nanoTime stamp taken when the instance was built. This lets new, unsaved instances be told apart
 * inside sets and maps.
 */
package fr.fenritix.abim.entity;

import java.util.Objects;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.hibernate.proxy.HibernateProxyHelper;

/**
 *
 *
 * Entité de base
 *
 *
 * @param <T> La clé primaire
 */
@MappedSuperclass
@SuppressWarnings("unchecked")
public abstract class AbstractEntity<T> implements BIMEntity<T> {

	@Transient
	private final transient long temporaryKey = System.nanoTime();

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && HibernateProxyHelper.getClassWithoutInitializingProxy(this) == HibernateProxyHelper.getClassWithoutInitializingProxy(o)) {
			AbstractEntity<?> that = (AbstractEntity<?>) o;
			return Objects.equals(this.getAvailableKey(), that.getAvailableKey());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.getAvailableKey());
	}

	/**
	 * Once an id is assigned, the key and hash switch from the stamp to the id.
	 */
	protected Object getAvailableKey() {
		return this.getId() != null ? this.getId() : this.getTemporaryKey();
	}

	public long getTemporaryKey() {
		return this.temporaryKey;
	}
}
