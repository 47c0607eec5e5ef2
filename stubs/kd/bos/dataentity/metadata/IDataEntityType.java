// Stand-in of the platform: an entity type, reads a data object by primary key.
package kd.bos.dataentity.metadata;

public interface IDataEntityType {
	Object read(Object pk);
}
