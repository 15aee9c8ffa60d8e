-- App logins: the 我的盐城 (myyc) open platform and the 苏服办 (sfb) sign-on, both at the stand-in server.
-- jkdz ${myycserver}/${sfbserver} take xtdz of the system rows; the sfb jrcs holds key and secret as SM2 ciphertext
-- of this deployment's key (plain: sfb-stub-key / sfb-stub-secret).
DELETE FROM ai_xt_dsfxtjr WHERE xtjrid LIKE 'stub-apps-%';
DELETE FROM ai_xt_jkgl WHERE jkglid LIKE 'stub-apps-%';
INSERT INTO ai_xt_dsfxtjr (xtjrid, yydm, qydm, xtmc, xtdz, xtjrgjz, jrcs) VALUES
('stub-apps-myyc', 'myyc', '000000', '我的盐城开放平台', 'http://127.0.0.1:18080/myyc', 'myycserver', NULL),
('stub-apps-sfb', 'sfb', '000000', '苏服办', 'http://127.0.0.1:18080/sfb', 'sfbserver',
 '{"key":"0428980d0c24dca194141f2a3275ecef95a4ddf8f96ca57efb795cfa72067962946d5452f4535d0d91249de374f7c62ee831131644eed522e8d26cf1e668a39ce61ea3bf519ec5c4261b49faf0641e61ceb577f76efca934f9f619125653c8e929a4b2ac8d4124e38faac32864","secret":"0491bf683b0d46e878b80b9ab44995c608e7c4c17827ce1fcbd47aef606c0b34ae67945bc7b0198f447269a2f51a60430d5227e643d54536509f956350e2e57f65f2ac01e1903a7ec8d7ba55d5dfa5b7640a6aa8f812b2f5a00ba77247a49194762431fc69969bd38469c89e44b572e7"}');
INSERT INTO ai_xt_jkgl (jkglid, qydm, yydm, jkgjz, jkdz, jkmc, sfxytoken) VALUES
('stub-apps-myyc-1', '000000', 'myyc', 'myyc.app.service.initCodeUrl', '${myycserver}/initCode', '我的盐城initCode', '0'),
('stub-apps-myyc-2', '000000', 'myyc', 'myyc.app.service.authCodeUrl', '${myycserver}/authCode', '我的盐城authCode', '0'),
('stub-apps-myyc-3', '000000', 'myyc', 'myyc.app.service.accessTokenUrl', '${myycserver}/accessToken', '我的盐城accessToken', '0'),
('stub-apps-myyc-4', '000000', 'myyc', 'myyc.app.service.userAccessTokenUrl', '${myycserver}/userAccessToken', '我的盐城userAccessToken', '0'),
('stub-apps-myyc-5', '000000', 'myyc', 'myyc.app.service.userInfoUrl', '${myycserver}/userInfo', '我的盐城用户信息', '0'),
('stub-apps-sfb-1', '000000', 'sfb', 'sfb.app.verify.ticket.url', '${sfbserver}/verifyTicket', '苏服办ticket换token', '0'),
('stub-apps-sfb-2', '000000', 'sfb', 'sfb.app.verify.token.url', '${sfbserver}/verifyToken', '苏服办token换用户', '0');
