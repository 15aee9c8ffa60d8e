-- Sign platform (cjzm) -> stand-in cn.syvatec.stub.sign under /sign. Read through queryJkglModel (qydm 000000);
-- ${cjzmserver} of jkdz is filled from ai_xt_dsfxtjr.xtdz, and jrcs comes from the row with the same qydm and yydm.
-- cjzm.qzwjxz.url keeps {lsh} and {fjid}, which SignService fills for each signed file.
DELETE FROM ai_xt_dsfxtjr WHERE xtjrid LIKE 'stub-sign-%';
DELETE FROM ai_xt_jkgl WHERE jkglid LIKE 'stub-sign-%';
INSERT INTO ai_xt_dsfxtjr (xtjrid, yydm, qydm, xtmc, xtdz, xtjrgjz, jrcs) VALUES
('stub-sign-cjzm', 'cjzm', '000000', '签署平台(stand-in)', 'http://127.0.0.1:18080/sign', 'cjzmserver',
 '{"fqrzjh":"320902198001010011","sfyyrz":"0","yyrzfs":"1","csdm":"stub-sign"}');
INSERT INTO ai_xt_jkgl (jkglid, qydm, yydm, jkgjz, jkdz, jkmc, sfxytoken) VALUES
('stub-sign-jmqz', '000000', 'cjzm', 'cjzm.jmqz.url', '${cjzmserver}/tasks', '创建签署任务', '0'),
('stub-sign-qzwjxz', '000000', 'cjzm', 'cjzm.qzwjxz.url', '${cjzmserver}/files/{lsh}/{fjid}', '下载签署文件', '0');
