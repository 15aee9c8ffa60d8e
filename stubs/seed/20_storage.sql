-- Storage (issue [E]): the dbdj2 storage server and its login on the stand-in (stubs/server,
-- cn.syvatec.stub.dbdj2), and the names of the attachment folders (ai_xt_zd of type FJLX).
-- ${dbdj2} in jkdz is filled from the dbdj2 ai_xt_dsfxtjr row (xtjrgjz dbdj2); its jrcs is the
-- account DbDj2AuthServiceImpl logs in with (password: SM2 ciphertext of dbdj2-pass, this deployment's key).
DELETE FROM ai_xt_jkgl WHERE jkglid LIKE 'stub-storage-%';
DELETE FROM ai_xt_dsfxtjr WHERE xtjrid LIKE 'stub-storage-%';
DELETE FROM ai_xt_zd WHERE zdid LIKE 'stub-storage-%';
INSERT INTO ai_xt_dsfxtjr (xtjrid, yydm, qydm, xtmc, xtdz, xtjrgjz, jrcs) VALUES
('stub-storage-dbdj2', 'dbdj2', '000000', '东北登记2.0', 'http://127.0.0.1:18080/dbdj2', 'dbdj2',
 '{"lxdh":"dbdj2-ai","password":"047144bf2d0f230a4d3e5a8eabc72497436e434f27451c591c087b2d8cc67c515bfc21e6311a5a54edb20adacde63adfe4561ecbddd97e77ff57fd4dd5c48070840e2446bee548179095cb27cf0d23b3baa0738ff0e2dc392cec984359bd5ccc4f1ba286d0453820e63670"}');
INSERT INTO ai_xt_jkgl (jkglid, qydm, yydm, jkgjz, jkdz, jkmc, sfxytoken) VALUES
('stub-storage-token', '000000', 'dbdj2', 'dbdj2.token.key', '${dbdj2}/login', '东北登记2.0登录', '0'),
('stub-storage-list', '000000', 'dbdj2', 'dbdj2.storage.list.url', '${dbdj2}/storage/list', '东北登记2.0附件列表', '1'),
('stub-storage-newfolder', '000000', 'dbdj2', 'dbdj2.storage.newfolder.url', '${dbdj2}/storage/newfolder', '东北登记2.0新建目录', '1'),
('stub-storage-upload', '000000', 'dbdj2', 'dbdj2.storage.upload.url', '${dbdj2}/storage/upload', '东北登记2.0文件上传', '1');
INSERT INTO ai_xt_zd (zdid, zdlx, dm, mc) VALUES
('stub-storage-sqb', 'FJLX', 'SQB', '申请表'),
('stub-storage-sfzm', 'FJLX', 'SFZM', '身份证明'),
('stub-storage-qzwj', 'FJLX', 'QZWJ', '签字文件');
