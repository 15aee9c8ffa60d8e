-- Settings services and SMS (issue [I]): the SMS gateway of the stand-in, a few configuration items
-- and dictionary rows (types other than FJLX, which the storage seeds own).
DELETE FROM ai_xt_jkgl WHERE jkglid LIKE 'stub-settings-%';
DELETE FROM ai_xt_pzx WHERE pzxid LIKE 'stub-settings-%';
DELETE FROM ai_xt_zd WHERE zdid LIKE 'stub-settings-%';

INSERT INTO ai_xt_jkgl (jkglid, qydm, yydm, jkgjz, jkdz, jkmc, sfxytoken, jklx)
VALUES ('stub-settings-sms', '000000', 'stubsms', 'currency.sendSms.url', 'http://127.0.0.1:18080/sms/send', '短信发送', '0', 'post');

INSERT INTO ai_xt_pzx (pzxid, yydm, pzxlxdm, pzxdm, pzxnr, pzxms, pzxzt, qydm) VALUES
('stub-settings-pzx-1', 'stubsettings', 'sms', 'template', '您的验证码为{code}，5分钟内有效', '短信模板', '1', '320900'),
('stub-settings-pzx-2', 'stubsettings', 'sms', 'sign', '【不动产登记】', '短信签名', '1', '320900'),
('stub-settings-pzx-3', 'stubsettings', 'qa', 'welcome', '您好，我是不动产登记智能助手', '问答欢迎语', '0', '320900');

INSERT INTO ai_xt_zd (zdid, zdlx, dm, mc) VALUES
('stub-settings-zd-1', 'STUB_SMS_CSDM', 'SMS_ALIYUN', '阿里云短信'),
('stub-settings-zd-2', 'STUB_SMS_CSDM', 'SMS_YUNMAS', '云MAS短信'),
('stub-settings-zd-3', 'STUB_QA_AITYPE', 'stub-qa-djzx', '登记咨询');
