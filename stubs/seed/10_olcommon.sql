-- The olcommon user platform (stand-in cn.syvatec.stub.olcommon, path prefix /olcommon).
-- Login and user-info keys are looked up with ai.component.qydm (320900), the others with 000000;
-- each qydm has its own ai_xt_dsfxtjr row for yydm olcommon, whose xtdz fills ${olcommon} and whose
-- jrcs is the configured service account: lxdh and password = SM2 of the platform's encodeValue
-- (md5 hex of 654321, user 13800000002).
DELETE FROM ai_xt_dsfxtjr WHERE xtjrid LIKE 'stub-olcommon-%';
DELETE FROM ai_xt_jkgl WHERE jkglid LIKE 'stub-olcommon-%';
INSERT INTO ai_xt_dsfxtjr (xtjrid, yydm, qydm, xtmc, xtdz, xtjrgjz, jrcs) VALUES
('stub-olcommon-320900', 'olcommon', '320900', 'olcommon stand-in', 'http://127.0.0.1:18080', 'olcommon', '{"lxdh":"13800000002","password":"043814a1914ec45585358ff97649b480dfe71f875ea6108841ff410803db9b5487132ec1f51b070a851e6cdb08c3943910d7d49ea42adaee3d0cc85572902bec4f2c5f561a1e3871a03573d2982e8d312e5ccdb2f25b71ec0b0bc368b8fb76941ad71af7646cf54ad45e290245af58a19d359928b1d0f4a7b8ce3e7ca53ef10992"}'),
('stub-olcommon-000000', 'olcommon', '000000', 'olcommon stand-in', 'http://127.0.0.1:18080', 'olcommon', '{"lxdh":"13800000002","password":"043814a1914ec45585358ff97649b480dfe71f875ea6108841ff410803db9b5487132ec1f51b070a851e6cdb08c3943910d7d49ea42adaee3d0cc85572902bec4f2c5f561a1e3871a03573d2982e8d312e5ccdb2f25b71ec0b0bc368b8fb76941ad71af7646cf54ad45e290245af58a19d359928b1d0f4a7b8ce3e7ca53ef10992"}');
INSERT INTO ai_xt_jkgl (jkglid, qydm, yydm, jkgjz, jkdz, jkmc, sfxytoken) VALUES
('stub-olcommon-login', '320900', 'olcommon', 'register.login.url', '${olcommon}/olcommon/login', '登录', '0'),
('stub-olcommon-userinfo', '320900', 'olcommon', 'olcommon.userinfo.url', '${olcommon}/olcommon/userinfo', '用户信息', '0'),
('stub-olcommon-encrypt', '000000', 'olcommon', 'olcommon.encrypt.url', '${olcommon}/olcommon/encrypt', '密码加密', '0'),
('stub-olcommon-logout', '000000', 'olcommon', 'olcommon.logout.url', '${olcommon}/olcommon/logout', '登出', '0'),
('stub-olcommon-userbyid', '000000', 'olcommon', 'olcommon.userinfobyuserid.url', '${olcommon}/olcommon/userinfobyuserid', '按用户ID取用户信息', '1'),
('stub-olcommon-token', '000000', 'olcommon', 'olcommon.token.key', '${olcommon}/olcommon/login', '服务令牌', '0');
