// Stand-in of the platform: writes metadata; the designer data service gives the subclass.
package kd.bos.metadata.dao;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.metadata.AbstractDesignMeta;
import kd.bos.metadata.AbstractMetadata;

public abstract class MetadataWriter {
	public MetadataWriter(String modelType) {
	}

	public List<AbstractDesignMeta> save(AbstractMetadata... metadatas) {
		return saveMeta(false, metadatas);
	}

	protected abstract List<AbstractDesignMeta> saveMeta(boolean isDraft, AbstractMetadata... metadatas);

	protected List<AbstractDesignMeta> convertToDesignMeta(AbstractMetadata... metadatas) {
		return Arrays.stream(metadatas).map(AbstractDesignMeta.class::cast).collect(Collectors.toList());
	}
}
