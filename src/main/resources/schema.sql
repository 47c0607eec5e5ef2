-- 业务对象扩展器
create table if not exists t_meta_bizobj_ext (
	fid varchar(36) primary key,
	fformdata_tag clob,
	fentitydata_tag clob,
	fstatus char(1),
	fmodifydate timestamp,
	fmodifier bigint
);
