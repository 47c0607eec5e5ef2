/*
 * Saves designer content as a temporary version of a business object extension. save delegates to
 * the parent and rewrites its success message. getMetadataWriter supplies a writer whose saveMeta
 * turns the metadata into design metas and copies the form and entity XML into the extension
 * record with the first metadata's id. It then updates t_meta_bizobj_ext directly with status "1",
 * the current time and the current user, and clears that extension's cache.
 */
package kd.bos.designer.bizobjext;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.OrmUtils;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.designer.dao.DesignerData;
import kd.bos.metadata.AbstractDesignMeta;
import kd.bos.metadata.AbstractMetadata;
import kd.bos.metadata.dao.MetadataWriter;
import kd.bos.metadata.entity.DesignEntityMeta;
import kd.bos.metadata.extensible.BizObjExtMeta;
import kd.bos.metadata.form.DesignFormMeta;

/**
 * 暂存设计器数据：将保存成功的提示替换为暂存成功，并把设计数据写入业务对象扩展器表。
 */
public class TempSaveDesignerData extends DesignerData {

    private static final String BOS_DESIGNER_PLUGIN = "bos-designer-plugin";

    // 保存成功时将提示信息替换为暂存成功
    @Override
    public Map<String, Object> save(Map<String, Object> content, Map<String, Object> oldContent) {
        Map<String, Object> result = super.save(content, oldContent);
        if ((Boolean) result.get("success")) {// 成功
            String message = (String) result.get("message");
            // Uses the same resource key and project as MetadataWriter, so the text matches the
            // parent's message in the current language; only that substring is replaced, for
            // example "保存成功。" becomes "暂存成功。".
            String saveSuccess = ResManager.loadKDString("保存成功。", "MetadataWriter_7", "bos-metadata", new Object[0]);
            result.put("message", message.replace(saveSuccess, ResManager.loadKDString("暂存成功。",
                    "TempSaveDesignerData_0", BOS_DESIGNER_PLUGIN, new Object[0])));
        }
        return result;
    }

    @Override
    protected MetadataWriter getMetadataWriter(String modelType) {
        return new MetadataWriter(modelType) {
            @Override
            protected List<AbstractDesignMeta> saveMeta(boolean isDraft, AbstractMetadata... metadatas) {

                List<AbstractDesignMeta> designDatas = this.convertToDesignMeta(metadatas);

                IDataEntityType dataEntityType = OrmUtils.getDataEntityType(BizObjExtMeta.class);

                // Only the first metadata's id selects the extension record, so every design meta
                // in the batch is copied into that one record.
                BizObjExtMeta bizObjExtMeta = (BizObjExtMeta) BusinessDataReader.read(metadatas[0].getId(),
                        dataEntityType,
                        false);
                // When several form or entity metas are present, the last of each kind wins, and
                // design metas of other kinds are not copied.
                for (AbstractDesignMeta designData : designDatas) {
                    if (designData instanceof DesignFormMeta) {
                        bizObjExtMeta.setFormdata(designData.getDataXml());
                    } else if (designData instanceof DesignEntityMeta) {
                        bizObjExtMeta.setEntitydata(designData.getDataXml());
                    }
                }
                // Status "1" marks a temporary save, distinct from the "2" the preview dialog
                // writes on "use"; the parameter order below must follow the placeholders.
                String sql="update t_meta_bizobj_ext set fformdata_tag = ? ,fentitydata_tag = ? ,fstatus = ?,fmodifydate = ? ,fmodifier = ? where fid = ? ";
                DB.execute(DBRoute.meta, sql, new Object[] { bizObjExtMeta.getFormdata(),
                        bizObjExtMeta.getEntitydata(), "1", new Date(),RequestContext.get().getCurrUserId(),bizObjExtMeta.getId() });
                // Runs after the update so that later reads of this extension do not return the
                // XML held before this save.
                DesignerDataUtil.clearBizExtCache(bizObjExtMeta.getId());// 清除对应业务对象扩展器的缓存

                return designDatas;
            }
        };
    }

    /*
     * 不做扩展源校验，始终返回null。
     */
    @Override
    protected Map<String, Object> checkIsv(Map<String, Object> content, AbstractMetadata metadata, String currentIsv) {
        return null;
    }
}
